/*
 * Scrolls the city list to the section for a letter picked on the side bar.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.sortlistview.SideBarLetterListener;

class CityLetterSelectListener
  implements SideBarLetterListener
{
  final CityActivity activity;

  CityLetterSelectListener(CityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLetterSelected(String letter)
  {
    int position = this.activity.cityAdapter.getPositionForSection(letter.charAt(0));
    // Only the letter's first character is looked up; -1 means there is no such section, so the
    // list stays where it is.
    if (position != -1)
      this.activity.cityList.setSelection(position);
  }
}
