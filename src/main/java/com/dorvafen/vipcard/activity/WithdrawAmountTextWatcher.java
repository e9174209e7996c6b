/*
 * Keeps the withdrawal amount field a plain decimal number as the user types.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WithdrawAmountTextWatcher
  implements TextWatcher
{
  final WithdrawActivity activity;

  WithdrawAmountTextWatcher(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // keep at most two decimal places
    if (s.toString().contains("."))
    {
      // For "12.345", 6 - 1 - 2 = 3 digits follow the point, so the text is cut to "12.34".
      if (s.length() - 1 - s.toString().indexOf(".") > 2)
      {
        s = s.toString().subSequence(0, 3 + s.toString().indexOf("."));
        this.activity.amountEdit.setText(s);
        this.activity.amountEdit.setSelection(s.length());
      }
    }
    // A lone "." becomes "0." with the cursor after the point. The next check then leaves it alone
    // because its second character is ".".
    if (s.toString().trim().equals("."))
    {
      s = "0" + s;
      this.activity.amountEdit.setText(s);
      this.activity.amountEdit.setSelection(2);
    }
    if (s.toString().startsWith("0"))
    {
      // A leading 0 followed by a digit is cut to just "0", so "05" and "012" both become "0".
      if ((s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
      {
        this.activity.amountEdit.setText(s.subSequence(0, 1));
        this.activity.amountEdit.setSelection(1);
      }
    }
  }
}
