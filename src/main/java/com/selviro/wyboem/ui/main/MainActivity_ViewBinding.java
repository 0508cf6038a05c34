/*
 * Connects the fifteen command buttons in MainActivity's layout to its onViewClicked, adding to
 * the bindings made by BaseMainActivity_ViewBinding. The constructor looks up each view by id with
 * Utils.findRequiredView, which throws when the id is missing from the layout, and keeps each view
 * so unbind can detach its listener later. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks that arrive before the previous one has
 * been handled. unbind clears this class's listeners and references before calling the base
 * unbind, and a second call throws.
 */
package com.selviro.wyboem.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseMainActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseMainActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MainActivity target;

    /**
     * The view fields are kept only so unbind can remove their listeners.
     */
    private View viewConserve;
    private View viewExit;
    private View viewAuto;
    private View viewTemp;
    private View viewCapa;
    private View viewDiode;
    private View viewNcv;
    private View viewHz;
    private View viewZero;
    private View viewCurrent;
    private View viewHold;
    private View viewMaxMin;
    private View viewVSet;
    private View viewMvhzSet;
    private View viewPSet;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the window's decor view, so ids are searched in the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The base bindings are made first, before this class adds its click listeners.
        super(target, source);

        this.target = target;

        View view;
        // The string argument is the description used in the error message when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.conserve, "method 'onViewClicked'");
        viewConserve = view;
        // Each listener forwards the clicked view itself, so onViewClicked dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.auto, "method 'onViewClicked'");
        viewAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.temp, "method 'onViewClicked'");
        viewTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.capa, "method 'onViewClicked'");
        viewCapa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.diode, "method 'onViewClicked'");
        viewDiode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ncv, "method 'onViewClicked'");
        viewNcv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hz, "method 'onViewClicked'");
        viewHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zero, "method 'onViewClicked'");
        viewZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.current, "method 'onViewClicked'");
        viewCurrent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hold, "method 'onViewClicked'");
        viewHold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.max_min, "method 'onViewClicked'");
        viewMaxMin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_set, "method 'onViewClicked'");
        viewVSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mvhz_set, "method 'onViewClicked'");
        viewMvhzSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.p_set, "method 'onViewClicked'");
        viewPSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind has already run, and a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the anonymous listeners, which still reference the activity
        // through the constructor's target parameter.
        viewConserve.setOnClickListener(null);
        viewConserve = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewAuto.setOnClickListener(null);
        viewAuto = null;
        viewTemp.setOnClickListener(null);
        viewTemp = null;
        viewCapa.setOnClickListener(null);
        viewCapa = null;
        viewDiode.setOnClickListener(null);
        viewDiode = null;
        viewNcv.setOnClickListener(null);
        viewNcv = null;
        viewHz.setOnClickListener(null);
        viewHz = null;
        viewZero.setOnClickListener(null);
        viewZero = null;
        viewCurrent.setOnClickListener(null);
        viewCurrent = null;
        viewHold.setOnClickListener(null);
        viewHold = null;
        viewMaxMin.setOnClickListener(null);
        viewMaxMin = null;
        viewVSet.setOnClickListener(null);
        viewVSet = null;
        viewMvhzSet.setOnClickListener(null);
        viewMvhzSet = null;
        viewPSet.setOnClickListener(null);
        viewPSet = null;

        // The base unbind runs last, after this class's own state is cleared.
        super.unbind();
    }
}
