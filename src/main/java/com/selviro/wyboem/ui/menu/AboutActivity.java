/*
 * Shows the about screen: init fills the version text from AppUtils, and clicks on the share and
 * suggestion entries go through onViewClicked. A share click opens a plain-text share chooser, and
 * a suggestion click starts SuggestionActivity. AboutActivity_ViewBinding assigns the view fields
 * that init and initTitle use.
 */
package com.selviro.wyboem.ui.menu;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.AppUtils;

public class AboutActivity extends BaseActivity  {

  TitleBar title;
  ImageView logo;
  TextView share;
  TextView vision;
  TextView suggestion;
  
  @Override protected int setLayoutId() {
    return R.layout.activity_about;
  }

  @Override protected void init() {
    vision.setText(AppUtils.getVersion(this));
  }
  
  @Override protected void initTitle() {
    title.setTitle(R.string.about);
  }
  
  /**
   * Builds an ACTION_SEND intent of type text/plain and wraps it in a chooser titled
   * activityTitle, so the user picks the target app. msgTitle goes in as the subject and msgText
   * as the body.
   */
  public void shareMsg(String activityTitle, String msgTitle, String msgText) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
    intent.putExtra(Intent.EXTRA_TEXT, msgText);
    startActivity(Intent.createChooser(intent, activityTitle));
  }
  
  /**
   * Dispatches on the clicked view id; any id other than share and suggestion matches no case and
   * does nothing.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.share:
      shareMsg("Share", "Bluetooth DMM", "http://multimeter.example:8081/share/OEM.html");
      break;
    case R.id.suggestion:
      showActivity(SuggestionActivity.class);
      break;
    }
  }
}
