/*
 * Lets the user pick the app language. init puts a check icon on the row for the stored choice. A
 * click stores the new choice and starts HomeActivity so the screens are laid out again in that
 * language. The stored type uses the codes 0, 1 and 2, which MenuActivity also uses for its
 * language label.
 */
package com.selviro.wyboem.ui.menu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.finddreams.languagelib.MultiLanguageUtil;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.UsualTool;

public class LanguageActivity extends BaseActivity  {

  TitleBar title;
  TextView chinese;
  TextView english;
  TextView withSystem;
  
  @Override protected int setLayoutId() {
    return R.layout.activity_language;
  }

  @Override protected void init() {
    getSelectLanguage();
  }
  
  // language type: 0 = follow system, 1 = English, 2 = simplified Chinese
  private void getSelectLanguage(){
    // A stored type outside 0 to 2 matches no case, so no row gets the check icon.
    int selectLanguage = MultiLanguageUtil.getInstance().getLanguageType();
    switch (selectLanguage){
      case 0:
        UsualTool.setImageRight(this, withSystem, R.drawable.ic_chose);
        break;
      case 1:
        UsualTool.setImageRight(this, english, R.drawable.ic_chose);
        break;
      case 2:
        UsualTool.setImageRight(this, chinese, R.drawable.ic_chose);
        break;
    }
  }
  
  @Override protected void initTitle() {
    title.setTitle(R.string.language);
  }
  
  public void onViewClicked(View view) {
    int type;
    switch (view.getId()) {
      case R.id.english:
        type=1;
        break;
      case R.id.chinese:
        type=2;
        break;
      // with_system, and any other clicked id, maps to 0, which means follow the system language.
      default:
        type=0;
    }
    // The type is stored before HomeActivity starts, so the new screen reads the updated language.
    MultiLanguageUtil.getInstance().updateLanguage(type);
    Intent intent =new Intent(this, HomeActivity.class)  ;
    // These flags ask the system to drop the activities stacked above HomeActivity, which were
    // laid out in the previous language.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }
}
