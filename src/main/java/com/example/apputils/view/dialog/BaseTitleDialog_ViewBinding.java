/*
 * Fills the dialog's three view fields by finding each id in source and casting it to the field's
 * type, and sets them back to null on unbind. unbind works once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.example.apputils.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.apputils.R;

public class BaseTitleDialog_ViewBinding<T extends BaseTitleDialog> implements Unbinder {
  protected T target;

  public BaseTitleDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", LinearLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogContainer = null;
  }
}
