/*
 * Wires the conserve, exit and empty views to MainWithoutBleActivity.onViewClicked through
 * debouncing click listeners, on top of the base class bindings. It keeps each view so unbind can
 * detach its listener. A second unbind throws, and the base bindings are cleared last.
 */
package com.selviro.wyboem.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseMainActivity_ViewBinding;

public class MainWithoutBleActivity_ViewBinding extends BaseMainActivity_ViewBinding {
    private MainWithoutBleActivity target;

    private View viewConserve;
    private View viewExit;
    private View viewEmpty;

    public MainWithoutBleActivity_ViewBinding(MainWithoutBleActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MainWithoutBleActivity_ViewBinding(final MainWithoutBleActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks the id, so all three ids must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.conserve, "method 'onViewClicked'");
        viewConserve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.empty, "method 'onViewClicked'");
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The cleared target marks bindings as released, so calling unbind twice throws instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewConserve.setOnClickListener(null);
        viewConserve = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;

        super.unbind();
    }
}
