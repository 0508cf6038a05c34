/*
 * Connects a DataFragment to the views of its inflated layout and later undoes that link. The
 * constructor looks up each view under the given root and stores it in the fragment's matching
 * field. For the clickable views it also installs a debouncing listener that forwards every click
 * to the fragment's single onViewClicked method, so the fragment tells the views apart by id.
 * Views looked up with findViewById are optional and may stay null; the rest are required and stop
 * binding when absent. Each clicked view is also kept in a private field, so unbind can detach its
 * listener and drop the fragment reference once the views are no longer used.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class DataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and uses that to detect a second call.
   */
  private DataFragment target;

  /**
   * Views that received a click listener are held here, apart from the fragment's own fields, so
   * unbind can still reach them after clearing the fragment; the optional ones stay null when the
   * layout lacks the view.
   */
  private View customClickable;

  private View table1Clickable;

  private View table2Clickable;

  private View table3Clickable;

  private View table4Clickable;

  private View edit1Clickable;

  private View edit2Clickable;

  private View edit3Clickable;

  private View edit4Clickable;

  private View del1Clickable;

  private View del2Clickable;

  private View del3Clickable;

  private View del4Clickable;

  /**
   * The not-bind and no-device views are looked up as required, so once the constructor returns
   * normally these holders are never null.
   */
  private View notBind1Clickable;

  private View notBind2Clickable;

  private View notBind3Clickable;

  private View notBind4Clickable;

  private View noDeviceClickable;

  /**
   * Binding runs in declaration order; if a required view is missing, the lookup throws partway
   * through, leaving the fields before it set and later ones untouched.
   */
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    // One reused local holds the view currently being bound, so the same reference is cast into
    // the field and then given its listener.
    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view is not a TitleBar.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // Plain findViewById makes this view optional: when the layout has no such id the field is set
    // to null and no listener is attached.
    view = source.findViewById(R.id.custom);
    // castView still checks the type of a found view, so a view of the wrong class fails here even
    // though absence is allowed.
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", TextView.class);
    if (view != null) {
      customClickable = view;
      // The debouncing listener drops clicks that arrive in quick succession and passes the
      // clicked view on, so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // The same optional pattern repeats for the four table views and then the edit and delete
    // images; slots 1 to 4 each have their own id, field and listener.
    view = source.findViewById(R.id.table1);
    target.table1 = Utils.castView(view, R.id.table1, "field 'table1'", TextView.class);
    if (view != null) {
      table1Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.table2);
    target.table2 = Utils.castView(view, R.id.table2, "field 'table2'", TextView.class);
    if (view != null) {
      table2Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.table3);
    target.table3 = Utils.castView(view, R.id.table3, "field 'table3'", TextView.class);
    if (view != null) {
      table3Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.table4);
    target.table4 = Utils.castView(view, R.id.table4, "field 'table4'", TextView.class);
    if (view != null) {
      table4Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // The edit and delete views are cast to ImageView rather than TextView, so the layout must use
    // an ImageView or a subclass for these ids.
    view = source.findViewById(R.id.edit1);
    target.edit1 = Utils.castView(view, R.id.edit1, "field 'edit1'", ImageView.class);
    if (view != null) {
      edit1Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.edit2);
    target.edit2 = Utils.castView(view, R.id.edit2, "field 'edit2'", ImageView.class);
    if (view != null) {
      edit2Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.edit3);
    target.edit3 = Utils.castView(view, R.id.edit3, "field 'edit3'", ImageView.class);
    if (view != null) {
      edit3Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.edit4);
    target.edit4 = Utils.castView(view, R.id.edit4, "field 'edit4'", ImageView.class);
    if (view != null) {
      edit4Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.del1);
    target.del1 = Utils.castView(view, R.id.del1, "field 'del1'", ImageView.class);
    if (view != null) {
      del1Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.del2);
    target.del2 = Utils.castView(view, R.id.del2, "field 'del2'", ImageView.class);
    if (view != null) {
      del2Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.del3);
    target.del3 = Utils.castView(view, R.id.del3, "field 'del3'", ImageView.class);
    if (view != null) {
      del3Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.del4);
    target.del4 = Utils.castView(view, R.id.del4, "field 'del4'", ImageView.class);
    if (view != null) {
      del4Clickable = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Name labels are required but get no click listener, so no holder field is kept for them.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    // From here the clickable views are required: findRequiredView throws when the id is missing,
    // which is why no null check guards the listener and why unbind later skips its null test for
    // these.
    view = Utils.findRequiredView(source, R.id.not_bind1, "field 'notBind1'");
    target.notBind1 = Utils.castView(view, R.id.not_bind1, "field 'notBind1'", ImageView.class);
    notBind1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_bind2, "field 'notBind2'");
    target.notBind2 = Utils.castView(view, R.id.not_bind2, "field 'notBind2'", ImageView.class);
    notBind2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_bind3, "field 'notBind3'");
    target.notBind3 = Utils.castView(view, R.id.not_bind3, "field 'notBind3'", ImageView.class);
    notBind3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_bind4, "field 'notBind4'");
    target.notBind4 = Utils.castView(view, R.id.not_bind4, "field 'notBind4'", ImageView.class);
    notBind4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // top1 to top4 are bound like the names: required and without listeners.
    target.top1 = Utils.findRequiredViewAsType(source, R.id.top1, "field 'top1'", ImageView.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.top2, "field 'top2'", ImageView.class);
    target.top3 = Utils.findRequiredViewAsType(source, R.id.top3, "field 'top3'", ImageView.class);
    target.top4 = Utils.findRequiredViewAsType(source, R.id.top4, "field 'top4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_device, "field 'noDevice'");
    target.noDevice = Utils.castView(view, R.id.no_device, "field 'noDevice'", TextView.class);
    noDeviceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // outSide is kept as a plain View, so any widget type in the layout satisfies it.
    target.outSide = Utils.findRequiredView(source, R.id.outside, "field 'outSide'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears every field the constructor set on the fragment, then detaches and forgets each stored
   * listener view; a second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    target.title = null;
    target.custom = null;
    target.table1 = null;
    target.table2 = null;
    target.table3 = null;
    target.table4 = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.del1 = null;
    target.del2 = null;
    target.del3 = null;
    target.del4 = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.name4 = null;
    target.notBind1 = null;
    target.notBind2 = null;
    target.notBind3 = null;
    target.notBind4 = null;
    target.top1 = null;
    target.top2 = null;
    target.top3 = null;
    target.top4 = null;
    target.noDevice = null;
    target.outSide = null;
    target.refreshLayout = null;

    // Optional clickables are null-checked because the constructor left them null when their view
    // was absent; removing the listener stops a detached view from still calling into the
    // fragment.
    if (customClickable != null) {
      customClickable.setOnClickListener(null);
      customClickable = null;
    }
    if (table1Clickable != null) {
      table1Clickable.setOnClickListener(null);
      table1Clickable = null;
    }
    if (table2Clickable != null) {
      table2Clickable.setOnClickListener(null);
      table2Clickable = null;
    }
    if (table3Clickable != null) {
      table3Clickable.setOnClickListener(null);
      table3Clickable = null;
    }
    if (table4Clickable != null) {
      table4Clickable.setOnClickListener(null);
      table4Clickable = null;
    }
    if (edit1Clickable != null) {
      edit1Clickable.setOnClickListener(null);
      edit1Clickable = null;
    }
    if (edit2Clickable != null) {
      edit2Clickable.setOnClickListener(null);
      edit2Clickable = null;
    }
    if (edit3Clickable != null) {
      edit3Clickable.setOnClickListener(null);
      edit3Clickable = null;
    }
    if (edit4Clickable != null) {
      edit4Clickable.setOnClickListener(null);
      edit4Clickable = null;
    }
    if (del1Clickable != null) {
      del1Clickable.setOnClickListener(null);
      del1Clickable = null;
    }
    if (del2Clickable != null) {
      del2Clickable.setOnClickListener(null);
      del2Clickable = null;
    }
    if (del3Clickable != null) {
      del3Clickable.setOnClickListener(null);
      del3Clickable = null;
    }
    if (del4Clickable != null) {
      del4Clickable.setOnClickListener(null);
      del4Clickable = null;
    }
    // These were always assigned by a successful constructor, so they are cleared without a test.
    notBind1Clickable.setOnClickListener(null);
    notBind1Clickable = null;
    notBind2Clickable.setOnClickListener(null);
    notBind2Clickable = null;
    notBind3Clickable.setOnClickListener(null);
    notBind3Clickable = null;
    notBind4Clickable.setOnClickListener(null);
    notBind4Clickable = null;
    noDeviceClickable.setOnClickListener(null);
    noDeviceClickable = null;
  }
}
