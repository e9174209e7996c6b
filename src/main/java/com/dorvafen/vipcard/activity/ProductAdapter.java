/*
 * Lists the products of a consume detail screen, one row per entry showing name and price. The
 * count and row text are read from the activity's products list, not the list passed to the
 * constructor. getItem and getItemId return the fixed values null and 0, so a row cannot be mapped
 * back to its product through them.
 */
package com.dorvafen.vipcard.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.ProductInfo;

import java.util.List;

class ProductAdapter extends BaseAdapter
{
  final ConsumeDetailActivity activity;
  private List<ProductInfo> products;
  private Context context;

  public ProductAdapter(ConsumeDetailActivity activity, Context context, List<ProductInfo> products)
  {
    this.activity = activity;
    this.products = products;
    this.context = context;
  }

  @Override
  public int getCount()
  {
    return this.activity.products.size();
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ProductViewHolder holder;
    if (convertView == null)
    {
      holder = new ProductViewHolder(this);
      // The row is inflated without a parent, so the layout root's layout params are not applied.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.consume_detail_content, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.consume_product_name));
      holder.priceView = ((TextView)convertView.findViewById(R.id.consume_product_price));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ProductViewHolder)convertView.getTag();
    }
    holder.nameView.setText(this.activity.products.get(position).getProduct_name());
    // The price is shown with 元 appended, so "12.5" becomes "12.5元".
    holder.priceView.setText(this.activity.products.get(position).getProduct_price() + "元");
    return convertView;
  }
}
