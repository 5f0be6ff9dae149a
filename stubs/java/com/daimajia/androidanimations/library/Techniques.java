// Small replacement for the daimajia AndroidViewAnimations library's Techniques, written from the
// app's calls: the two fades it plays, as the alpha values they run between.
package com.daimajia.androidanimations.library;

/**
 * Only these two fades exist; the library has many more techniques.
 */
public enum Techniques {
    FadeIn(0f, 1f),
    FadeOut(1f, 0f);

    final float fromAlpha;
    final float toAlpha;

    Techniques(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
