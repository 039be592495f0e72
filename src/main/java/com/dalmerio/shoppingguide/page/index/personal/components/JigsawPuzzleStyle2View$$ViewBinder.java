package com.dalmerio.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.umeng.R;

/**
 * Looks up each bound view by id and fails with the field name if it is missing from the inflated
 * layout.
 */
public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // root takes its id from the com.umeng R class imported above, to match the @Bind on the
    // field.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // recyclerView takes its id from the app R class instead.
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app1207899.R.id.recycerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.dataoke.shoppingguide.app1207899.R.id.recycerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the view references be released after unbind.
    target.root = null;
    target.recyclerView = null;
  }
}
