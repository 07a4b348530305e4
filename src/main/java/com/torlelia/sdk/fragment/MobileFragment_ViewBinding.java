/*
 * Connects a MobileFragment to its views by filling its three view fields. Every text change of
 * the number field is forwarded to onBindMobileNumberChanged. Clicks on the code button, the back
 * view and the bind button are routed to the matching handlers. Each view that got a listener is
 * kept here, along with the watcher, so unbind can detach exactly what was attached.
 */
package com.torlelia.sdk.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class MobileFragment_ViewBinding implements Unbinder {
  private MobileFragment target;

  private View bindMobileNumberView;

  private TextWatcher bindMobileNumberTextWatcher;

  private View bindMobileCodeButtonView;

  private View backToUserCenterView;

  private View bindMobileButtonView;

  public MobileFragment_ViewBinding(final MobileFragment target, View source) {
    this.target = target;

    View view;
    // The number field is both a bound field and the text-change source, so it is looked up once
    // and cast rather than found twice.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.bindMobileEdt"), "field 'mEdtBindMobileNumber' and method 'onBindMobileNumberChanged'");
    target.mEdtBindMobileNumber = (EditText) view;
    bindMobileNumberView = view;
    // Only onTextChanged does work; it passes the current text, so the handler sees the field's
    // full content after each edit.
    bindMobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBindMobileNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(bindMobileNumberTextWatcher);
    target.mEdtBindMobileCode = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.bindMobileCodeEdt"), "field 'mEdtBindMobileCode'", EditText.class);
    // The code button is stored on the fragment and given its click listener from this one lookup.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.bindMobileCodeButton"), "field 'mBindMobileCodeButton' and method 'onGetMobileCodeClicked'");
    target.mBindMobileCodeButton = (TextView) view;
    bindMobileCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetMobileCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.backToUserCenter"), "method 'backToUserCenterClicked'");
    backToUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUserCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.bindMobileButton"), "method 'onStartBindMobileClicked'");
    bindMobileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartBindMobileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileFragment target = this.target;
    // A second unbind call fails here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtBindMobileNumber = null;
    target.mEdtBindMobileCode = null;
    target.mBindMobileCodeButton = null;

    ((TextView) bindMobileNumberView).removeTextChangedListener(bindMobileNumberTextWatcher);
    bindMobileNumberTextWatcher = null;
    bindMobileNumberView = null;
    bindMobileCodeButtonView.setOnClickListener(null);
    bindMobileCodeButtonView = null;
    backToUserCenterView.setOnClickListener(null);
    backToUserCenterView = null;
    bindMobileButtonView.setOnClickListener(null);
    bindMobileButtonView = null;
  }
}
