/*
 * Suggests cases from a cursor in a dropdown. Each row shows the case type and number, and the
 * number falls back to the reference number when the case number is empty. convertToString builds
 * the same text, and that text is placed in the input field when a suggestion is picked. getCursor
 * queries the case content provider, matching the typed letters and digits as prefixes.
 */
package com.obdetia.android.appointment.map;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.util.Utils;

public class CaseNumberListAdapter extends CursorAdapter {

    private ContentResolver mContentResolver;
    private CaseLocalRepository caseLocalRepository;

    public CaseNumberListAdapter(Context context, Cursor c, boolean autoRequery) {

        super(context, c, autoRequery);
        // The resolver is kept so that getCursor can run queries.
        mContentResolver = context.getContentResolver();
        caseLocalRepository=new CaseLocalRepository();

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The platform's single-line dropdown layout has a TextView as its root, which is why
        // bindView casts the view straight to TextView.
        return inflater.inflate(
                android.R.layout.simple_dropdown_item_1line, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Columns are looked up by name, so the cursor must carry case_number, case_type and
        // ref_no, as the projection in getCursor does.
        String case_number=cursor.getString(cursor.getColumnIndex("case_number"));
        String case_type=cursor.getString(cursor.getColumnIndex("case_type"));
        // For example, a row with an empty case_number and a ref_no of "R9" shows "R9", or "T R9"
        // when its type is "T".
        if (Utils.isEmptyString(case_number))
            case_number=cursor.getString(cursor.getColumnIndex("ref_no"));


        // A case without a type is shown by its number alone, not as "null 123".
        ((TextView) view).setText(Utils.isEmptyString(case_type) ? case_number : context.getString(R.string.word_space_separator,case_type,case_number));
    }

    /**
     * This repeats the fallback in bindView but joins type and number with a literal space instead
     * of the string resource.
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        final int columnIndex = cursor.getColumnIndex("case_number");
        int columnTypeIndex = cursor.getColumnIndex("case_type");
        int columnReferenceNoIndex = cursor.getColumnIndex("ref_no");
        String case_number = cursor.getString(columnIndex);
        if (Utils.isEmptyString(case_number))
            case_number=cursor.getString(columnReferenceNoIndex);

        String case_type = cursor.getString(columnTypeIndex);
        return Utils.isEmptyString(case_type) ? case_number : case_type + " " + case_number;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // CursorAdapter.changeCursor closes the previous cursor, so callers must not keep using
        // the old one.
        super.changeCursor(cursor);

    }

    /**
     * Empty input returns every case. Otherwise the text is split wherever a non-digit is followed
     * by a digit, so "ABC123" gives a type term of "ABC%" and a number term of "123%". Input such
     * as "123" or "AB" has no split point, and the whole text is used for both terms. "AB12CD34"
     * splits into three parts, and only the first two are used.
     */
    private Cursor getCursor(CharSequence str) {
        String[] projection = {"_id", "case_id", "case_number", "case_type", "ref_no"};
        if (TextUtils.isEmpty(str)) {
            return mContentResolver.query(CaseContract
                    .CONTENT_URI, projection, null, null, null);
        } else {
            // Split between the letter prefix (case type) and the digits (case/ref number)
            String[] tempSearchTerms = str.toString().split("(?<=\\D)(?=\\d)");
            String typeSearchTerm = tempSearchTerms[0];
            // This defaults to the whole term, so input without a split point is matched against
            // the number columns as well.
            String digitSearchTerms = tempSearchTerms[0];
            if (tempSearchTerms.length>1) {
                digitSearchTerms = tempSearchTerms[1];
            }
            // The three arguments line up in order with the three placeholders in where, and a row
            // matches if any one of them matches.
            String[] selectionArgs = new String[]{typeSearchTerm +"%", digitSearchTerms +"%", digitSearchTerms +"%"};
            String where = "case_type LIKE ?" + " OR " + "case_number LIKE ?"  + " OR "+ "ref_no LIKE ?";


            // A null sort order leaves the order of rows to the provider.
            return mContentResolver.query(CaseContract.CONTENT_URI, projection, where, selectionArgs, null);
        }
    }
}
