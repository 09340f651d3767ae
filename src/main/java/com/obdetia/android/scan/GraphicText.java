/*
 * Draws one recognised text element on a graphic overlay. The element's bounding box is mapped
 * into overlay coordinates through the inherited translateX and translateY, then stroked as a
 * white rectangle, and the element's string is painted in white at the box's lower-left corner.
 * Both paints are built once in the constructor and reused on every draw call.
 */
package com.obdetia.android.scan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

/**
 * Graphic instance for rendering text position and size within an associated graphic overlay
 * view.
 */
public class GraphicText extends GraphicOverlay.Graphic {

    private static final float STROKE_WIDTH = 4.0f;
    private static final int TEXT_COLOR = Color.WHITE;
    private static final float TEXT_SIZE = 54.0f;

    private final Paint rectPaint;
    private final Paint textPaint;
    /**
     * Final and assigned only in the constructor, so a null element is not rejected there and only
     * fails later, when draw is called.
     */
    private final FirebaseVisionText.Element text;

    GraphicText(GraphicOverlay overlay, FirebaseVisionText.Element text) {
        super(overlay);

        this.text = text;

        rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(TEXT_SIZE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (text == null) {
            throw new IllegalStateException("Attempting to draw a null text.");
        }

        // Draws the bounding box around the text element.
        RectF rect = new RectF(text.getBoundingBox());
        // Each edge is converted on its own, so the box is rebuilt from translated left, top,
        // right and bottom values rather than being offset as a whole.
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        // drawText uses its y argument as the text baseline, so drawing at rect.bottom sets the
        // glyphs on the box's lower edge, just inside it.
        canvas.drawRect(rect, rectPaint);
        // Renders the text at the bottom of the box.
        canvas.drawText(text.getText(), rect.left, rect.bottom, textPaint);
    }
}
