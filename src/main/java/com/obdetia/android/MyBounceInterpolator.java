/*
 * Maps animation time t to 1 − e^(−t/amplitude)·cos(frequency·t), a damped cosine that starts at 0
 * and swings around 1.
 */
package com.obdetia.android;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
 private double mAmplitude = 1;
 private double mFrequency = 10;

 public MyBounceInterpolator(double amplitude, double frequency) {
     mAmplitude = amplitude;
     mFrequency = frequency;
 }

 @Override
 public float getInterpolation(float time) {
     // With amplitude 1 and frequency 10, t=1 gives 1 − 0.368·(−0.839) ≈ 1.31, an overshoot past
     // the target.
     return (float) (-1d * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
 }
}
