/*
 * Stores the bank picked in the spinner into activity.bankName and makes the spinner visible.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class WithdrawBankSpinnerListener
implements AdapterView.OnItemSelectedListener
{
  final WithdrawActivity activity;
  private final ArrayAdapter mBanksAdapter;

  WithdrawBankSpinnerListener(WithdrawActivity activity, ArrayAdapter banksAdapter)
  {
    this.activity = activity;
    this.mBanksAdapter = banksAdapter;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    parent.setVisibility(View.VISIBLE);
    // Concatenation turns the adapter item into a string, so a null item is stored as "null".
    this.activity.bankName = (this.mBanksAdapter.getItem(position) + "");
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
