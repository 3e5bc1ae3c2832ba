/*
 * Password masking that swaps the shown text for a view in which every character reads as a bullet
 * while the source's length is kept, so the field shows one bullet per typed character.
 */
package com.lanvonex.mobile.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {
        private final CharSequence text;

        public MaskedCharSequence(CharSequence text) {
            this.text = text;
        }

        @Override public int length(){return text.length(); }

        @Override public CharSequence subSequence(int start, int end) {
            return text.subSequence(start, end);
        }

        /**
         * The index is ignored, so for the typed text "abc" the field shows three bullets.
         */
        @Override public char charAt(int index) {
            return '•';
        }
    }
}
