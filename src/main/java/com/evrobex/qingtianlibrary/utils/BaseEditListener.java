/*
 * Shares one TextWatcher across several EditTexts: every field passed to addListener gets this
 * watcher, and after any edit all registered fields are checked again. The single listener is then
 * told whether all of them are non-empty. setOnEditChangeListener reports the current state at
 * once, so add the fields before setting the listener if that first report should cover them.
 */
package com.evrobex.qingtianlibrary.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/** 所有被监听的输入框都有内容时回调 true，否则 false */
public class BaseEditListener implements TextWatcher {
    private final List<EditText> edits = new ArrayList<>();
    private onEditChangeListener listener;

    /**
     * Returns a new instance on every call, not a shared one, so each form keeps its own list of
     * fields.
     */
    public static BaseEditListener getInstance() {
        return new BaseEditListener();
    }

    public BaseEditListener addListener(EditText editText) {
        edits.add(editText);
        editText.addTextChangedListener(this);
        return this;
    }

    public void setOnEditChangeListener(onEditChangeListener listener) {
        this.listener = listener;
        notifyChange();
    }

    private void notifyChange() {
        if (listener == null) {
            return;
        }
        boolean allFilled = true;
        // With no fields registered the loop never runs and the listener receives true.
        for (EditText edit : edits) {
            if (TextUtils.isEmpty(edit.getText())) {
                allFilled = false;
                break;
            }
        }
        listener.onTextChange(allFilled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged reports, after the edit is applied, so the emptiness check sees
        // the new text.
        notifyChange();
    }

    public interface onEditChangeListener {
        void onTextChange(boolean change);
    }
}
