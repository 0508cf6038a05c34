/*
 * Wires the views of the CustomActivity layout into that activity's fields and sends clicks from
 * many of them to its one onViewClicked method. Unbinding undoes all of it. The constructor looks
 * up each id in the source view, casts the view to the declared widget type and stores it on the
 * target. For clickable ids it also keeps the raw view in a private field so the listener can be
 * removed later. Every lookup is required, so binding must happen after the layout is set, and
 * unbind may be called only once.
 */
package com.selviro.wyboem.ui.home;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class CustomActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CustomActivity target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can detach its listener;
   * nothing else reads them.
   */
  private View calculate1View;

  private View calculate2View;

  private View calculate3View;

  private View resultView;

  private View addView;

  private View reduceView;

  private View multiView;

  private View divideView;

  private View edit1View;

  private View edit2View;

  private View edit3View;

  private View edit4View;

  private View choseNumYView;

  private View edit5View;

  private View calculate4View;

  /**
   * The empty view is bound for clicks only: it gets a listener but has no matching field on the
   * activity.
   */
  private View emptyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in the order below. A missing id or a view of the wrong class throws
   * IllegalStateException at the first failure, which leaves the activity partly bound. The quoted
   * descriptions only feed that exception message.
   */
  public CustomActivity_ViewBinding(final CustomActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is fetched first as a plain View and then cast, so
    // the same reference can be kept for unbinding.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChar'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.calculate1, "field 'calculate1' and method 'onViewClicked'");
    target.calculate1 = Utils.castView(view, R.id.calculate1, "field 'calculate1'", CheckBox.class);
    calculate1View = view;
    // Every clickable view shares the activity's onViewClicked, which tells them apart by the view
    // passed in. The debouncing listener drops a click that arrives before it has reset from the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calculate2, "field 'calculate2' and method 'onViewClicked'");
    target.calculate2 = Utils.castView(view, R.id.calculate2, "field 'calculate2'", CheckBox.class);
    calculate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calculate3, "field 'calculate3' and method 'onViewClicked'");
    target.calculate3 = Utils.castView(view, R.id.calculate3, "field 'calculate3'", CheckBox.class);
    calculate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result button goes through the same onViewClicked path as the operand and operator
    // views.
    view = Utils.findRequiredView(source, R.id.result, "field 'result' and method 'onViewClicked'");
    target.result = Utils.castView(view, R.id.result, "field 'result'", MaterialButton.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onViewClicked'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", TextView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi, "field 'multi' and method 'onViewClicked'");
    target.multi = Utils.castView(view, R.id.multi, "field 'multi'", TextView.class);
    multiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divide, "field 'divide' and method 'onViewClicked'");
    target.divide = Utils.castView(view, R.id.divide, "field 'divide'", TextView.class);
    divideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit1, "field 'edit1' and method 'onViewClicked'");
    // edit1 to edit5 are bound as TextView, so the activity can call only TextView methods on them
    // without a further cast.
    target.edit1 = Utils.castView(view, R.id.edit1, "field 'edit1'", TextView.class);
    edit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2, "field 'edit2' and method 'onViewClicked'");
    target.edit2 = Utils.castView(view, R.id.edit2, "field 'edit2'", TextView.class);
    edit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit3, "field 'edit3' and method 'onViewClicked'");
    target.edit3 = Utils.castView(view, R.id.edit3, "field 'edit3'", TextView.class);
    edit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit4, "field 'edit4' and method 'onViewClicked'");
    target.edit4 = Utils.castView(view, R.id.edit4, "field 'edit4'", TextView.class);
    edit4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // resultCount, choseNumX, the name and bracket views, and constant are bound without click
    // listeners, so taps on them never reach onViewClicked.
    target.resultCount = Utils.findRequiredViewAsType(source, R.id.result_count, "field 'resultCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chose_num_y, "field 'choseNumY' and method 'onViewClicked'");
    target.choseNumY = Utils.castView(view, R.id.chose_num_y, "field 'choseNumY'", TextView.class);
    choseNumYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choseNumX = Utils.findRequiredViewAsType(source, R.id.chose_num_x, "field 'choseNumX'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.brackets12 = Utils.findRequiredViewAsType(source, R.id.brackets12, "field 'brackets12'", CheckBox.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.brackets23 = Utils.findRequiredViewAsType(source, R.id.brackets23, "field 'brackets23'", CheckBox.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.brackets34 = Utils.findRequiredViewAsType(source, R.id.brackets34, "field 'brackets34'", CheckBox.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    target.name5 = Utils.findRequiredViewAsType(source, R.id.name5, "field 'name5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit5, "field 'edit5' and method 'onViewClicked'");
    target.edit5 = Utils.castView(view, R.id.edit5, "field 'edit5'", TextView.class);
    edit5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brackets45 = Utils.findRequiredViewAsType(source, R.id.brackets45, "field 'brackets45'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.calculate4, "field 'calculate4' and method 'onViewClicked'");
    target.calculate4 = Utils.castView(view, R.id.calculate4, "field 'calculate4'", CheckBox.class);
    calculate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // constant is the only view bound here as an EditText.
    target.constant = Utils.findRequiredViewAsType(source, R.id.constant, "field 'constant'", EditText.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.empty, "method 'onViewClicked'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the check above.
    this.target = null;

    // After this point the activity's view fields are null, so code that touches them after unbind
    // gets a NullPointerException.
    target.title = null;
    target.mLineChar = null;
    target.calculate1 = null;
    target.calculate2 = null;
    target.calculate3 = null;
    target.result = null;
    target.add = null;
    target.reduce = null;
    target.multi = null;
    target.divide = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.resultCount = null;
    target.choseNumY = null;
    target.choseNumX = null;
    target.name1 = null;
    target.brackets12 = null;
    target.name2 = null;
    target.brackets23 = null;
    target.name3 = null;
    target.brackets34 = null;
    target.name4 = null;
    target.name5 = null;
    target.edit5 = null;
    target.brackets45 = null;
    target.calculate4 = null;
    target.constant = null;

    // Each listener is an inner class that captured the activity, so removing it from the kept
    // view drops that reference. The kept view itself is then released.
    calculate1View.setOnClickListener(null);
    calculate1View = null;
    calculate2View.setOnClickListener(null);
    calculate2View = null;
    calculate3View.setOnClickListener(null);
    calculate3View = null;
    resultView.setOnClickListener(null);
    resultView = null;
    addView.setOnClickListener(null);
    addView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    multiView.setOnClickListener(null);
    multiView = null;
    divideView.setOnClickListener(null);
    divideView = null;
    edit1View.setOnClickListener(null);
    edit1View = null;
    edit2View.setOnClickListener(null);
    edit2View = null;
    edit3View.setOnClickListener(null);
    edit3View = null;
    edit4View.setOnClickListener(null);
    edit4View = null;
    choseNumYView.setOnClickListener(null);
    choseNumYView = null;
    edit5View.setOnClickListener(null);
    edit5View = null;
    calculate4View.setOnClickListener(null);
    calculate4View = null;
    // emptyView has no activity field to null, so only its listener and the kept reference are
    // cleared.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
