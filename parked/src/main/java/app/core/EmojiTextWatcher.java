/*
 * Runs emoji processing on an edit field's text as it changes: onTextChanged processes just the
 * inserted range when the processor is ready, or else registers a callback for when loading
 * finishes. reprocessText reruns processing over a whole field and puts the selection back.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditTextView editText;
    public EmojiSpanWatcher emojiSpanWatcher;
    public boolean isEnabled;

    public static void reprocessText(EditText editText, int i) {
        if (i == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // Selection is read before processing and restored after, so the caret and highlighted
            // range stay where the user left them.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
            emojiProcessor.process(0, editableText == null ? 0 : editableText.length(), 0, editableText);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public EmojiTextWatcher(EditTextView editTextView) {
        this.editText = editTextView;
        this.isEnabled = true;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditTextView editText = this.editText;
        // Deletions, where before exceeds count, are skipped, so only insertions and equal-length
        // replacements are processed.
        if (!editText.isInEditMode() && this.isEnabled && EmojiProcessor.isConfigured() && before <= count && (charSequence instanceof Spannable)) {
            int loadState = EmojiProcessor.getInstance().getLoadState();
            if (loadState != 0) {
                // State 1 processes the changed range at once: typing one character at index 5
                // gives start 5 and count 1, so 5 to 6 is processed.
                if (loadState == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    EmojiProcessor.getInstance().process(start, start + count, 0, spannable);
                    return;
                } else if (loadState != 3) {
                    // Any state other than 0, 1 or 3 drops the change; 0 and 3 fall through to
                    // registering the callback.
                    return;
                }
            }
            EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
            // The watcher is created once and reused for later registrations.
            if (this.emojiSpanWatcher == null) {
                this.emojiSpanWatcher = new EmojiSpanWatcher(editText);
            }
            emojiProcessor.registerInitCallback(this.emojiSpanWatcher);
        }
    }
}
