/*
 * Runs the payment screen for one order. onCreate binds the views and reads the order from the
 * launching Intent, choosing the layout by its "remark" extra. It then posts queries for merchant
 * balance, point exchange settings and deposit status. In onClick the user picks one pay method
 * (payType) and at most one discount (discountType); these two fields and the texts of the amount
 * views are the state every later step reads. The pay button either opens SetPayPassActivity for
 * cash (payType 5) or posts a tn request through requestTn. Results return in onActivityResult,
 * which submits the order via requestPayOrder, or via reportPayResult when intentType is "5".
 */
package com.dorvafen.vipcard.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.CouponInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;
import com.unionpay.UPPayAssistEx;

/**
 * Every server round trip goes through NetworkBaseActivity's postRequest or
 * postRequestWithLoading. The activity itself is the click handler for all rows, the pay button
 * and the title view.
 */
public class OrderPayTypeActivity extends NetworkBaseActivity {
    private TextView orderIdTv;//订单号
    TextView productNameTv;//商品名称
    TextView orderMoneyTv;//订单金额
    private TextView orderTimeTv;//下单时间
    TextView payMoneyTv;//应付
    private Button payBtn;//去付钱
    TextView balanceMoneyTv;//余额
    TextView redPacketTv;//红包
    TextView redPacketRemarkTv;//红包说明
    private TextView couponNumTv;//优惠券信息说明
    private TextView couponAmountTv;//已选择优惠券的金额
    EditText balanceEt;//余额支付框
    EditText redPacketEt;//红包支付框
    TextView scoreMoneyTv;//积分金额
    EditText scoreEt;//积分支付框
    TextView scoreTv;//积分
    private TitleView titleView;//标题
    private ImageView balanceCheckIv;//余额图标
    private ImageView weixinCheckIv;//微信图标
    private ImageView cashCheckIv;//现金图标
    private Button choseCouponBtn;//选择优惠券
    private ImageView redPacketCheckIv;//红包选择图标
    private ImageView couponCheckIv;//优惠券选择图标
    private ImageView scoreCheckIv;//积分支付选择图标
    private LinearLayout cashPayLl;//现金支付布局
    private LinearLayout weixinPaySiLl;//微信支付布局
    private RelativeLayout balancePayLl;//余额支付布局
    private RelativeLayout weixinPayLl;//微信支付布局
    private LinearLayout redPacketLl;//红包支付布局
    private LinearLayout couponPayLl;//优惠券支付布局
    private LinearLayout scorePayLl;//积分支付布局
    /**
     * Chooses how loadOrderInfo reads the Intent: 0 parses a comma-separated "pay" string, while 1
     * and 2 read a serialized ProductInfo. Any other value leaves the screen unfilled.
     */
    int remark;//传过来的来源参数（0，1，2）
    private String pkmuser="";//商家编号
    String pkconsume="";//订单编号
    /**
     * Stays 0 until a pay row is tapped; pressing pay with 0 only shows a prompt.
     */
    int payType = 0;//支付方式：1微信，4余额，5现金
    /**
     * Only one discount is active at a time: selecting red packet, coupon or points clears the
     * other two check icons and inputs.
     */
    int discountType = 0;//0未选择，5红包，6优惠券，7积分

    /**
     * Sent as the money argument of every requestPayOrder. remark 0 keeps the raw field, remark 1
     * formats it to two decimals, and remark 2 leaves it empty.
     */
    private String money = "";//金额
    private String orderUserId = "";
    private String redPacketMoney = "";//红包面值
    private String redPacketValue = "";//红包面值
    private String couponValue = "";//优惠券面值
    /**
     * Filled from field 7 of the pay string, only when remark is 0 and type is not "5".
     */
    private String realPayMoney = "";//传过来的实付金额
    private CouponInfo couponInfo = null;//优惠券信息
    /**
     * Sent unchanged with every requestPayOrder.
     */
    private int terminalType = 1;
    //支付结果
    String payResultMsg = "";
    /**
     * Set to the order amount right after a balance-pay (payType 4) tn request is posted.
     */
    private double savedOrderMoney = 0;//保存的订单金额
    int payChannel = 0;
    /**
     * The value "5" changes the whole flow. Cash requires a balance covering the order, discount
     * rows are hidden, and requestTn gets order type "4" instead of "3". Results are then reported
     * through reportPayResult instead of requestPayOrder.
     */
    String intentType = "";//传过来的支付类型，请求订单用
    int pointExchange;//积分兑换值

    /**
     * Budget for requestTn. It is reset to 3 on each pay-button press and drops by one per
     * request, so at most three tn queries go out per press.
     */
    private int retryCount = 3;
    Handler payResultHandler=new AlipayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paytype);
        // bindViews must run first because loadOrderInfo writes to the views. loadOrderInfo may
        // also call finish() on an order that is not the user's.
        bindViews();
        loadOrderInfo();
        bindListeners();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleWithActions(R.drawable.close, getResources().getString(R.string.r_t_o_g_order_pay), 0, this);

        orderIdTv = (TextView) findViewById(R.id.order_pay_order_id_tv);
        productNameTv = (TextView) findViewById(R.id.order_pay_product_name_tv);
        orderMoneyTv = (TextView) findViewById(R.id.order_pay_money_tv);
        orderTimeTv = (TextView) findViewById(R.id.order_pay_time_tv);
        payMoneyTv = (TextView) findViewById(R.id.pay_money_tv);
        balanceMoneyTv = (TextView) findViewById(R.id.balance_money_tv);
        redPacketTv = (TextView) findViewById(R.id.red_packet_tv);
        redPacketRemarkTv = (TextView) findViewById(R.id.red_packet_remark_tv);
        couponNumTv = (TextView) findViewById(R.id.order_coupnum_tv);
        balanceEt= (EditText) findViewById(R.id.balance_money_et);
        couponAmountTv = (TextView) findViewById(R.id.order_couponamount_tv);
        redPacketEt = (EditText) findViewById(R.id.red_packet_et);
        payBtn = (Button) findViewById(R.id.order_pay_btn);//去付款
        balanceCheckIv = (ImageView) findViewById(R.id.balance_check_iv);
        weixinCheckIv = (ImageView) findViewById(R.id.weixin_check_iv);
        cashCheckIv = (ImageView) findViewById(R.id.cash_check_iv);
        choseCouponBtn = (Button) findViewById(R.id.chose_coupon_btn);
        redPacketCheckIv = (ImageView) findViewById(R.id.red_packet_check_iv);
        couponCheckIv = (ImageView) findViewById(R.id.coupon_check_iv);
        cashPayLl = (LinearLayout) findViewById(R.id.cash_pay_ll);
        balancePayLl = (RelativeLayout) findViewById(R.id.balance_pay_ll);
        weixinPayLl = (RelativeLayout) findViewById(R.id.weixin_pay_ll);
        redPacketLl = (LinearLayout) findViewById(R.id.red_packet_ll);
        scorePayLl = (LinearLayout) findViewById(R.id.score_pay_ll);
        couponPayLl = (LinearLayout) findViewById(R.id.coupon_pay_ll);
        couponPayMoneyTv = (TextView) findViewById(R.id.coupon_pay_money_tv);//优惠券支付
        scoreMoneyTv= (TextView) findViewById(R.id.score_pay_tv);
        scoreEt= (EditText) findViewById(R.id.score_pay_et);
        scoreTv = (TextView) findViewById(R.id.score_tv);
        scoreCheckIv= (ImageView) findViewById(R.id.score_check_iv);
        weixinPaySiLl = (LinearLayout) findViewById(R.id.weixin_pay_si_ll);
        scoreCheckIv= (ImageView) findViewById(R.id.score_check_iv);
        // The three amount inputs start disabled; only onClick enables them when the matching cash
        // or discount option is chosen.
        balanceEt.setEnabled(false);
        redPacketEt.setEnabled(false);
        scoreEt.setEnabled(false);

    }

    private void loadOrderInfo() {
        // Logged-in user id, with "" when none is stored; it is compared with the order owner
        // below.
        String userId = PreferenceHelper.getInstance(this).getString("userId","");
        remark = getIntent().getIntExtra("remark",0);
        if(remark == 0){
            String payText = getIntent().getStringExtra("pay");
            intentType = getIntent().getStringExtra("type");
            String[] fields ;
            // With type "5" the string is split as is; otherwise its first six characters are
            // dropped first. Fields are read as 0 id, 1 product, 2 amount, 3 time, 4 merchant, 5
            // consume id, 6 owner, and for non-"5" also 7 real pay amount. A string with fewer
            // fields throws ArrayIndexOutOfBoundsException.
            if("5".equals(intentType)){
                fields = payText.split(",");
            }else{
                fields = payText.substring(6,payText.length()).split(",");
            }
            orderIdTv.setText(fields[0]);
            productNameTv.setText(fields[1]);
            orderTimeTv.setText(fields[3]);
            money = fields[2];
            pkmuser = fields[4];
            pkconsume = fields[5];
            orderUserId = fields[6];
            // The order is kept when its owner is the current user or equals "1". Otherwise a
            // toast shows and the activity finishes, and the return skips all network loads.
            if(!orderUserId.equals(userId) && !"1".equals(orderUserId)){
                ToastUtil.showShort(getApplicationContext(),"不是商家会员或不是您的订单");
                this.finish();
                return;
            }
            loadMerchantInfo(pkmuser);
           // Type "5" hides the points, coupon, red packet and weixinPaySi rows and shows the
           // amount with two decimals; for example "10.5" becomes "10.50".
           if("5".equals(intentType)){
               scorePayLl.setVisibility(View.GONE);
               couponPayLl.setVisibility(View.GONE);
               redPacketLl.setVisibility(View.GONE);
               weixinPaySiLl.setVisibility(View.GONE);
               orderMoneyTv.setText(String.format("%.2f", Double.valueOf(money)));
               payMoneyTv.setText(String.format("%.2f", Double.valueOf(money)));
                loadCouponsByConsume(pkconsume);
            }
            // Other types load the points exchange config and show field 7 exactly as received,
            // without formatting.
            if(!"5".equals(intentType)){
                loadPayConfig();
                realPayMoney = fields[7];//实付金额
                orderMoneyTv.setText(realPayMoney);
                payMoneyTv.setText(realPayMoney);
            }
        }else if(remark==1){
            ProductInfo info = (ProductInfo) getIntent().getSerializableExtra("Product");
            orderIdTv.setText(info.getOrder_id());
            // The amount waiting to be paid, formatted to two decimals, becomes both the order and
            // payable amount.
            money = String.format("%.2f",Double.valueOf(info.getWaitmoney()));
            productNameTv.setText(info.getProduct_name());
            orderMoneyTv.setText(money+"");
            payMoneyTv.setText(money+"");
            orderTimeTv.setText(info.getOrder_time());
            pkconsume = info.getPkconsume();
            pkmuser = info.getPkmuser();
            loadPayConfig();
            loadMerchantInfo(pkmuser);
        }else if(remark==2){
            // Uses getOrder_total for both amounts and leaves money unset. The merchant id goes
            // only to loadMerchantInfo; the pkmuser field keeps its initial "", and that is what
            // the coupon picker and requestPayOrder later receive.
            intentType = getIntent().getStringExtra("type");
            ProductInfo info = (ProductInfo) getIntent().getSerializableExtra("Product");
            orderIdTv.setText(info.getOrder_id());
            productNameTv.setText(info.getProduct_name());
            orderMoneyTv.setText(info.getOrder_total());
            orderTimeTv.setText(info.getOrder_time());
            pkconsume = info.getPkconsume();
            payMoneyTv.setText(info.getOrder_total());
            loadMerchantInfo(info.getPkmuser());
            scorePayLl.setVisibility(View.GONE);
            couponPayLl.setVisibility(View.GONE);
            redPacketLl.setVisibility(View.GONE);
            weixinPaySiLl.setVisibility(View.GONE);
            loadCouponsByConsume(pkconsume);
        }
        }
    /**
     * 查询商家详情
     */
    private void loadMerchantInfo(String pkmuser) {
        // Posted with the loading indicator. The cash and red packet rows later parse
        // balanceMoneyTv and redPacketTv as numbers, so tapping them before those views hold
        // numeric text throws NumberFormatException.
        postRequestWithLoading(ApiParams.getBwsMoney(pkmuser),true,new BalanceQueryCallBack(this));
    }
    private void bindListeners() {
        cashPayLl.setOnClickListener(this);
        balancePayLl.setOnClickListener(this);
        cashPayLl.setOnClickListener(this);
        redPacketLl.setOnClickListener(this);
        weixinPayLl.setOnClickListener(this);
        scorePayLl.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        choseCouponBtn.setOnClickListener(this);
        couponPayLl.setOnClickListener(this);

        // Each watcher is given this activity so it can reach the amount fields while the user
        // types.
        balanceEt.addTextChangedListener(new AmountInputWatcher(this));//余额支付
        redPacketEt.addTextChangedListener(new OrderPayTypeAmountWatcher(this));//红包
        scoreEt.addTextChangedListener(new PointsInputWatcher(this));//积分
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.balance_pay_ll://余额
                // Balance pay (payType 4) sends the whole payable through requestTn, so the cash
                // input is cleared and locked.
                balanceCheckIv.setImageResource(R.drawable.paytype_checked);
                weixinCheckIv.setImageResource(R.drawable.paytype_nocheck);
                cashCheckIv.setImageResource(R.drawable.paytype_nocheck);
                payType=4;
                balanceEt.setText("");
                balanceEt.setEnabled(false);
                break;
            case R.id.weixin_pay_ll://微信
                weixinCheckIv.setImageResource(R.drawable.paytype_checked);
                balanceCheckIv.setImageResource(R.drawable.paytype_nocheck);
                cashCheckIv.setImageResource(R.drawable.paytype_nocheck);
                payType=1;
                balanceEt.setText("");
                balanceEt.setEnabled(false);
                break;
            case R.id.cash_pay_ll://现金
                // For type "5" the balance must cover the order. For example, balance 20.00 and
                // order 15.50 locks balanceEt at 15.50. A balance of 10.00 only shows a toast and
                // leaves payType as it was.
                if("5".equals(intentType)){
                    //联网支付
                    if(Double.valueOf(balanceMoneyTv.getText().toString().trim())>=Double.valueOf(orderMoneyTv.getText().toString().trim())){
                        balanceEt.setText(orderMoneyTv.getText().toString().trim());
                        balanceEt.setEnabled(false);
                        cashCheckIv.setImageResource(R.drawable.paytype_checked);
                        balanceCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        weixinCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        payType=5;
                    }else{
                        ToastUtil.showShort(OrderPayTypeActivity.this,"余额不足,请选择别的支付类型");
                        return;
                    }
                }else {
                    // For other types only a zero balance is refused; otherwise the cash input is
                    // unlocked so the user can enter an amount.
                    if(Double.valueOf(balanceMoneyTv.getText().toString().trim())==0){
                        ToastUtil.showShort(OrderPayTypeActivity.this,"余额为0,请选择别的支付类型");
                    }else{
                        cashCheckIv.setImageResource(R.drawable.paytype_checked);
                        balanceCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        weixinCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        payType=5;
                        balanceEt.setEnabled(true);
                    }

                }

                break;
            //红包
            case R.id.red_packet_ll:
                // A zero packet total always refuses, even when deselecting.
                if(Double.valueOf(redPacketTv.getText().toString().trim())==0){
                    ToastUtil.showShort(OrderPayTypeActivity.this,"红包为0,不能使用！");
                }else if(discountType==5 && (payType ==4 || payType==1 || payType==5)){
                    redPacketCheckIv.setImageResource(R.drawable.paytype_nocheck);
                    discountType = 0;
                    if(payType==5){
                        balanceEt.setText(orderMoneyTv.getText().toString().trim());
                    }
                    payMoneyTv.setText(orderMoneyTv.getText().toString().trim());
                    redPacketEt.setText("");
                    redPacketEt.setEnabled(false);

                }else if(payType==1 || payType==4 || payType==5 || payType==6){
                    if(Double.valueOf(redPacketTv.getText().toString().trim())> 0) {
                        redPacketCheckIv.setImageResource(R.drawable.paytype_checked);
                        couponCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        scoreCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        balanceEt.setText(orderMoneyTv.getText().toString().trim());
                        couponPayLl.setVisibility(View.INVISIBLE);
                        couponAmountTv.setText("");
                        discountType=5;
                        redPacketEt.setEnabled(true);
                        scoreEt.setEnabled(false);
                        scoreEt.setText("");
                        scoreMoneyTv.setText("");
                    }else{
                        ToastUtil.showShort(OrderPayTypeActivity.this,"红包是空，无法使用！");
                    }
                }else{
                    ToastUtil.showShort(OrderPayTypeActivity.this,"红包不能单独使用！");
                }

                break;
            //优惠券
            case R.id.chose_coupon_btn://优惠券
                // Request code 0. The picked coupon comes back with result code 0 and is handled
                // in onActivityResult, which fills couponAmountTv.
                Intent intent = new Intent(getApplicationContext(), CouponActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("mzmoney", orderMoneyTv.getText().toString());
                intent.putExtra("pkmuser", pkmuser);
                startActivityForResult(intent, 0);
                break;
            //积分
            case R.id.score_pay_ll:
                // A second tap while points are selected deselects them and restores the full
                // payable amount, mirroring the red packet branch.
                if(discountType==7 && (payType==1||payType==4||payType==5||payType==6)){
                    discountType=0;
                    if(payType==5){
                        balanceEt.setText(orderMoneyTv.getText().toString().trim());
                    }
                    payMoneyTv.setText(orderMoneyTv.getText().toString().trim());
                    scoreEt.setText("");
                    scoreEt.setEnabled(false);
                    scoreCheckIv.setImageResource(R.drawable.paytype_nocheck);
                    scoreMoneyTv.setText("");
                }else if(payType==1||payType==4||payType==5||payType==6){
                    // Needs at least 40 points. Integer.valueOf throws if scoreTv holds a decimal
                    // or non-numeric text.
                    if(Integer.valueOf(scoreTv.getText().toString().trim())>=40) {
                        redPacketCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        couponCheckIv.setImageResource(R.drawable.paytype_nocheck);
                        scoreCheckIv.setImageResource(R.drawable.paytype_checked);
                        couponPayLl.setVisibility(View.INVISIBLE);
                        couponAmountTv.setText("");
                        redPacketEt.setText("");
                        balanceEt.setText(orderMoneyTv.getText().toString().trim());
                        discountType=7;
                        redPacketEt.setEnabled(false);
                        scoreEt.setEnabled(true);
                    }else{
                        ToastUtil.showShort(OrderPayTypeActivity.this,"您的积分不足,无法使用！");
                    }
                }else{
                    ToastUtil.showShort(OrderPayTypeActivity.this,"积分不能单独使用！");
                }
                break;
            //优惠券
            case R.id.coupon_pay_ll:
                // A second tap while the coupon is active removes it and restores the payable
                // amount.
                if(discountType==6 && (payType==4 || payType==1 ||payType==5)){
                    couponCheckIv.setImageResource(R.drawable.paytype_nocheck);
                    couponPayLl.setVisibility(View.INVISIBLE);
                    couponAmountTv.setText("");
                    discountType = 0;
                    if(payType==5){
                        balanceEt.setText(orderMoneyTv.getText().toString().trim());
                    }
                    payMoneyTv.setText(orderMoneyTv.getText().toString().trim());
                }else {
                    redPacketCheckIv.setImageResource(R.drawable.paytype_nocheck);
                    couponCheckIv.setImageResource(R.drawable.paytype_checked);
                    scoreCheckIv.setImageResource(R.drawable.paytype_nocheck);
                    // Unlike the other discounts, discountType becomes 6 here before the pay
                    // method is checked. With no pay method the toast below shows but the coupon
                    // stays marked selected.
                    discountType = 6;
                    redPacketEt.setEnabled(false);
                    scoreEt.setEnabled(false);
                    redPacketEt.setText("");
                    scoreEt.setText("");
                    scoreEt.setEnabled(false);
                    scoreEt.setText("");
                    scoreMoneyTv.setText("");
                    if(payType==5){
                        // Empty order and balance texts count as 0.0. couponAmountTv is parsed
                        // without that guard, so it must already hold a number from
                        // onActivityResult.
                        double orderMoney = Double.valueOf("".equals(orderMoneyTv.getText().toString().trim())?"0.0":orderMoneyTv.getText().toString().trim());
                        double balanceMoney = Double.valueOf("".equals(balanceMoneyTv.getText().toString().trim())?"0.0":balanceMoneyTv.getText().toString().trim());
                        // If the balance covers the rest, balanceEt gets order minus coupon. For
                        // example, order 50, coupon 10 and balance 100 gives "40.0" and payable
                        // "40.00". Otherwise balanceEt gets the whole balance and the payable
                        // amount stays as it was.
                        if(balanceMoney>Double.valueOf(orderMoneyTv.getText().toString())-Double.valueOf(couponAmountTv.getText().toString().trim())){
                            //应付-优惠券
                            balanceEt.setText(Double.valueOf(orderMoneyTv.getText().toString())-Double.valueOf(couponAmountTv.getText().toString().trim())+"");
                            payMoneyTv.setText(String.format("%.2f",(orderMoney-Double.valueOf(couponAmountTv.getText().toString().trim()))));
                        }else{
                            balanceEt.setText(balanceMoney+"");
                        }
                    }else if(payType==4 || payType==1){
                        double orderMoney = Double.valueOf("".equals(orderMoneyTv.getText().toString().trim())?"0.0":orderMoneyTv.getText().toString().trim());
                        payMoneyTv.setText(String.format("%.2f",(orderMoney-Double.valueOf(couponAmountTv.getText().toString().trim()))));
                    }else{
                        ToastUtil.showShort(OrderPayTypeActivity.this,"优惠券不能单独使用！");
                    }

                }

                break;
            //立即支付
            case R.id.order_pay_btn:

                // Each press gets a fresh budget of three tn requests.
                retryCount = 3;
                // Empty inputs count as 0. The sum must be within 0.001 of the order amount; for
                // example 30.00 + 20.00 against 50.00 passes. The password screen opens with
                // request code 99, and onActivityResult acts on result code 99.
                if(payType==5 && discountType==5){
                    //余额+红包
                    String balance = balanceEt.getText().toString().trim();
                    balance = "".equals(balance)?"0.0":balance;
                    String packet = redPacketEt.getText().toString().trim();
                    packet = "".equals(packet)?"0.0":packet;
                    Double balanceAmount = Double.valueOf(balance);
                    Double packetMoney = Double.valueOf(packet);
                    Double sum = balanceAmount+packetMoney;
                    if (Math.abs(sum - Double.parseDouble(orderMoneyTv.getText().toString().trim())) < 0.001) {
                        Intent i = new Intent(getApplicationContext(), SetPayPassActivity.class);
                        i.putExtra("type", 10);
                        i.putExtra("remark",8);
                        i.putExtra("pageNum", 10);
                        startActivityForResult(i, 99);
                    }else{
                        ToastUtil.showShort(OrderPayTypeActivity.this,"余额和红包不足，无法支付!");
                    }
                }else if(payType==5 && discountType==6){
                    String balance = balanceEt.getText().toString().trim();
                    balance = "".equals(balance) ? "0.0" : balance;
                    Double balanceAmount = Double.valueOf(balance);
                    // couponAmountTv is parsed without an empty guard, so a coupon must have been
                    // picked.
                    Double coupon = Double.valueOf(couponAmountTv.getText().toString().trim());
                    Double sum = balanceAmount + coupon;
                    if (Math.abs(sum - Double.parseDouble(orderMoneyTv.getText().toString().trim())) < 0.001) {
                        Intent i = new Intent(getApplicationContext(), SetPayPassActivity.class);
                        i.putExtra("type", 10);
                        i.putExtra("remark", 8);
                        i.putExtra("pageNum", 10);
                        startActivityForResult(i, 99);
                    } else {
                        ToastUtil.showShort(OrderPayTypeActivity.this, "余额和优惠券不足，无法支付！请更换支付方式");
                    }
                }else if(payType==5 && discountType==7){
                    String balance = balanceEt.getText().toString().trim();
                    balance = "".equals(balance) ? "0.0" : balance;
                    Double balanceAmount = Double.valueOf(balance);
                    // scoreMoneyTv must hold the point value as a number here.
                    Double score = Double.valueOf(scoreMoneyTv.getText().toString().trim());
                    Double sum = balanceAmount+score;
                    if (Math.abs(sum - Double.parseDouble(orderMoneyTv.getText().toString().trim())) < 0.001) {
                        Intent i = new Intent(getApplicationContext(), SetPayPassActivity.class);
                        i.putExtra("type", 10);
                        i.putExtra("remark", 8);
                        i.putExtra("pageNum", 10);
                        startActivityForResult(i, 99);
                    } else {
                        ToastUtil.showShort(OrderPayTypeActivity.this, "支付金额不足,无法支付！");
                    }
                }else if(payType==5){
                    String balance = balanceEt.getText().toString().trim();
                    balance = "".equals(balance)?"0.0":balance;
                    // Uses exact Double equality: "15.5" and "15.50" both parse to 15.5 and match,
                    // but any other difference is refused.
                    if(Double.valueOf(balance).equals(Double.valueOf(orderMoneyTv.getText().toString().trim()))){
                        Intent i = new Intent(OrderPayTypeActivity.this,SetPayPassActivity.class);
                        i.putExtra("type",10);
                        i.putExtra("pageNum",10);
                        i.putExtra("remark",8);
                        startActivityForResult(i,99);
                    }else{
                        ToastUtil.showShort(OrderPayTypeActivity.this, "输入金额必须大于支付金额！");
                    }

                }else if(payType==4){
                    // Channel "4" with order type "4" for type "5" or "3" otherwise. The amount is
                    // payMoneyTv, which already reflects any applied discount.
                    if("5".equals(intentType)){
                        requestTn("4","4",pkconsume,payMoneyTv.getText().toString().trim());
                    }else{
                        requestTn("4","3",pkconsume,payMoneyTv.getText().toString().trim());
                    }
                    savedOrderMoney = Double.valueOf(orderMoneyTv.getText().toString().trim());
                }else if(payType==4 && discountType==5){
                    Double saved = savedOrderMoney;
                    String packetText = redPacketEt.getText().toString().trim();
                    packetText = "".equals(packetText)?"0.0":packetText;
                    Double packet = Double.valueOf(packetText);
                    if (saved+packet==Double.valueOf(orderMoneyTv.getText().toString().trim())){
                        if("5".equals(intentType)){
                            requestTn("4","4",pkconsume,payMoneyTv.getText().toString().trim());
                        }else{
                            requestTn("4","3",pkconsume,payMoneyTv.getText().toString().trim());
                        }
                    }
                }else if(payType==4 && discountType==6){
                    Double saved = savedOrderMoney;
                    String couponText = couponAmountTv.getText().toString().trim();
                    couponText = "".equals(couponText)?"0.0":couponText;
                    Double coupon = Double.valueOf(couponText);
                    if (saved+coupon==Double.valueOf(orderMoneyTv.getText().toString().trim())){
                        if("5".equals(intentType)){
                            requestTn("4","4",pkconsume,payMoneyTv.getText().toString().trim());
                        }else{
                            requestTn("4","3",pkconsume,payMoneyTv.getText().toString().trim());
                        }
                    }
                }else if(payType==1){
                    // Channel "1" with the same order-type rule, again sending payMoneyTv as the
                    // amount.
                    if("5".equals(intentType)){
                        requestTn("1","4",pkconsume,payMoneyTv.getText().toString().trim());
                    }else{
                        requestTn("1","3",pkconsume,payMoneyTv.getText().toString().trim());
                    }
                }else if(payType==1 && discountType==5){
                    if("5".equals(intentType)){
                        requestTn("1","4",pkconsume,payMoneyTv.getText().toString().trim());
                    }else{
                        requestTn("1","3",pkconsume,payMoneyTv.getText().toString().trim());
                    }
                }else if(payType==1 && discountType==6){
                    if("5".equals(intentType)){
                        requestTn("1","4",pkconsume,payMoneyTv.getText().toString().trim());
                    }else{
                        requestTn("1","3",pkconsume,payMoneyTv.getText().toString().trim());
                    }
                }else if(payType==6){

                }else{
                    ToastUtil.showShort(OrderPayTypeActivity.this,"未选中支付类型,请选择支付类型！");
                }
                break;
        }
    }
    /**
     * 请求商家订单
     */
    private void requestPayOrder(String pkMUser,String money,String orderId,String paidAmount,
                                 String redPacket,String couponAmount,String useBalance,String payType,String pkconsume,String couponPk,
                                 int terminalType,String payResult,String scoreMoney,int score,String payMoney){
        // Argument order matters. paidAmount, redPacket, couponAmount and useBalance ("1" only for
        // cash) come before payType, pkconsume and couponPk. terminalType, payResult, scoreMoney,
        // score and payMoney follow.
        postRequest(ApiParams.payOrder(pkMUser,money,orderId,paidAmount,redPacket,couponAmount,useBalance,
                payType,pkconsume,couponPk,terminalType,payResult,scoreMoney,score,payMoney), new ConsumePayCallBack(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data Intent are ignored entirely.
        if(data != null){
            // A picked coupon fills couponAmountTv but resets discountType and its check icon. The
            // user must then tap the coupon row to apply it.
            if(resultCode==0){
                couponPayLl.setVisibility(View.VISIBLE);
                couponInfo = (CouponInfo)data.getSerializableExtra("CouponInfo");
                discountType=0;
                couponCheckIv.setImageResource(R.drawable.paytype_nocheck);
                couponPayMoneyTv.setText("满"+couponInfo.getMzMoney()+"送"+couponInfo.getMoney());
                couponNumTv.setText("*最多可用"+couponInfo.getMoney()+"元");
                couponAmountTv.setText(couponInfo.getMoney());
            }else if(resultCode==99){
                // Type "5" reports status 1 with means "5" and the full order amount instead of
                // submitting the order.
                if("5".equals(intentType)){
                    reportPayResult(pkconsume,1,"Success","5" , Double.valueOf(orderMoneyTv.getText().toString()));
                }else{
                    // Chooses the request shape by which inputs are filled: balance with coupon,
                    // balance with packet, balance alone, or balance with points. If balanceEt is
                    // empty, none match and nothing is sent.
                    if(!"".equals(balanceEt.getText().toString().trim()) &&"".equals(redPacketEt.getText().toString().trim())
                            && discountType==6 && "".equals(scoreEt.getText().toString().trim())){
                        //余额+优惠券
                        redPacketValue = "0";
                        // Needs couponInfo from an earlier pick; it is read for its pkweal.
                        requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),balanceEt.getText().toString().trim(),redPacketValue,couponAmountTv.getText().toString().trim(),
                                payType==5?"1":"0",payType+"",pkconsume,couponInfo.getPkweal(),terminalType,"","0",0,payMoneyTv.getText().toString().trim());
                    }else if(!"".equals(balanceEt.getText().toString().trim()) && !"".equals(redPacketEt.getText().toString().trim())
                            && discountType!=6 && "".equals(scoreEt.getText().toString().trim())){
                        //余额+红包
                        couponValue = "0";
                        requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),balanceEt.getText().toString().trim(),redPacketEt.getText().toString().trim(),couponValue,
                                payType==5?"1":"0",payType+"",pkconsume,"",terminalType,"","0",0,payMoneyTv.getText().toString().trim());
                    }else if(!"".equals(balanceEt.getText().toString().trim()) && "".equals(redPacketEt.getText().toString().trim())
                            && discountType!=6 && "".equals(scoreEt.getText().toString().trim())){
                        //仅余额
                        redPacketMoney = "0";
                        couponValue = "0";
                        requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),balanceEt.getText().toString().trim(),redPacketMoney,couponValue,payType==5?"1":"0",payType+"",pkconsume,"",terminalType,"","0",0,payMoneyTv.getText().toString().trim());
                    }else if(!"".equals(balanceEt.getText().toString().trim()) && "".equals(redPacketEt.getText().toString().trim())
                            && discountType!=6 && !"".equals(scoreEt.getText().toString().trim())){
                        //余额+积分
                        redPacketMoney = "0";
                        couponValue = "0";
                        // scoreEt must hold an integer, or Integer.valueOf throws.
                        requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),balanceEt.getText().toString().trim(),redPacketMoney,couponValue,payType==5?"1":"0",payType+"",pkconsume,"",terminalType,"",scoreMoneyTv.getText().toString().trim(),Integer.valueOf(scoreEt.getText().toString().trim()),payMoneyTv.getText().toString().trim());
                    }
                }
            }else{
                // The "pay_result" extra is matched case-insensitively against success, fail and
                // cancel; any other value changes nothing.
                String payResult = data.getExtras().getString("pay_result");
                if (payResult.equalsIgnoreCase("success")) {
                    payResultMsg = "支付成功！";
                    if("5".equals(intentType)){
                        // Type "5" reports status 1, 3 or 0 with means "4". Other types go through
                        // submitPaymentResult with order type 4.
                        reportPayResult(pkconsume,1,"Success","4" , Double.valueOf(orderMoneyTv.getText().toString()));
                    }else{
                        submitPaymentResult(4,payMoneyTv.getText().toString().trim(),"success");
                    }
                } else if (payResult.equalsIgnoreCase("fail")) {
                    payResultMsg = "支付失败！";
                    if("5".equals(intentType)){
                        reportPayResult(pkconsume,3,"fail","4" , Double.valueOf(orderMoneyTv.getText().toString()));
                    }else{
                        submitPaymentResult(4,payMoneyTv.getText().toString().trim(),"fail");
                    }
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    payResultMsg = "用户取消了支付";
                    if("5".equals(intentType)){
                        reportPayResult(pkconsume,0,"cancel","4" , Double.valueOf(orderMoneyTv.getText().toString()));
                    }else{
                        submitPaymentResult(4,payMoneyTv.getText().toString().trim(),"cancel");
                    }
                }
            }
        }
    }
    /**
     * 给后台传回支付结果
     */
    void submitPaymentResult(int payOrderType,String payMoney,String payResult) {
        // Mirrors the cash shapes in onActivityResult, but keyed on the red packet and points
        // inputs, with useBalance always "0". Combinations outside the four branches, such as
        // packet and points both filled, send nothing.
        if("".equals(redPacketEt.getText().toString().trim()) && discountType==6
                && "".equals(scoreEt.getText().toString().trim())){
            //优惠券
            redPacketValue = "0";
            requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),payMoney,redPacketValue,couponAmountTv.getText().toString().trim(),"0",payOrderType+"",pkconsume,couponInfo.getPkweal(),terminalType,payResult,"0",0,payMoneyTv.getText().toString().trim());
        }else if(!"".equals(redPacketEt.getText().toString().trim()) && discountType!=6
                && "".equals(scoreEt.getText().toString().trim())){
            //红包
            couponValue = "0";
            requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),payMoney,redPacketEt.getText().toString().trim(),couponValue,"0",payOrderType+"",pkconsume,"",terminalType,payResult,"0",0,payMoneyTv.getText().toString().trim());
        }else if("".equals(redPacketEt.getText().toString().trim()) && discountType!=6
                && "".equals(scoreEt.getText().toString().trim())){
            //无抵扣
            couponValue = "0";
            redPacketValue = "0";
            requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),payMoney,redPacketValue,couponValue,"0",payOrderType+"",pkconsume,"",terminalType,payResult,"0",0,payMoneyTv.getText().toString().trim());
        }else if("".equals(redPacketEt.getText().toString().trim()) && discountType!=6
                && !"".equals(scoreEt.getText().toString().trim())){
            //积分
            couponValue = "0";
            // Passes the red packet text, which the condition guarantees is empty, as the packet
            // amount.
            requestPayOrder(pkmuser,money,orderIdTv.getText().toString().trim(),payMoney,redPacketEt.getText().toString().trim(),couponValue,"0",payOrderType+"",pkconsume,"",terminalType,payResult,scoreMoneyTv.getText().toString().trim(),Integer.valueOf(scoreEt.getText().toString().trim()),payMoneyTv.getText().toString().trim());
        }
    }

    //银联
    void startUnionPay(String tn) {
        // Passes the tn with mode string "00" and no plugin ids.
        final int ret = UPPayAssistEx.startPay(this, null, null, tn, "00");
        // A return of 2 or -1 shows a dialog offering to install the payment plugin. Both of its
        // buttons get listeners built with this activity.
        if(ret == 2 || ret == -1){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            builder.setNegativeButton("确定", new InstallUnionPayListener(this));
            builder.setPositiveButton("取消", new DismissDialogListener(this));
            builder.create().show();
        }
    }

    public void requestTn(String channel, String orderType, String orderId,String payMoney) {
        // Once the budget is used up, only a toast shows. For example, after a reset to 3 three
        // calls post and a fourth stops here.
        if(retryCount<=0){
            ToastUtil.showShort(this, "获取订单失败");
            return;
        }
        retryCount--;
        // The callback keeps all four arguments, so a retry can resend the same request.
        postRequestWithLoading(ApiParams.queryTn(channel,orderType,orderId,payMoney),true,new GetTnCallBack(this,payMoney,orderId,orderType,channel));
    }
    /**
     * 显示支付结果
     */
    final void showPayResultDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(message);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new FinishOnSuccessListener(this, message));
        // A dialog is not shown on a finishing activity, whose window may already be gone.
        if (!this.isFinishing()) {
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * 返回支付结果文字
     */
    String getPayResultText(int status) {
        // Maps statuses 1 to 4 to their texts. 5 and any other value, including 0, get the
        // default.
        String result = "支付异常";
        if (1 == status) {
            result = "支付成功！";
        } else if (2 == status) {
            result = "支付未完成";
        } else if (3 == status) {
            result = "支付失败";
        } else if (4 == status) {
            result = "支付已取消";
        } else if (5 == status) {
            result = "支付异常";
        }
        return result;
    }
    private void loadPayConfig() {
        // Posted without the loading indicator, unlike the merchant query.
        postRequest(ApiParams.getExchangeInfo(),new PointsQueryCallBack(this));
    }
    /**
     * Bound in bindViews; onActivityResult writes the picked coupon's threshold and value into it.
     */
    private TextView couponPayMoneyTv;//优惠券支付
    /**
     * 向服务器报告支付结果
     */
    final void reportPayResult(String pkconsume,int payStatus, String payResult, String payMeans, double amount) {
        // In this class it is called only when intentType is "5".
        postRequest(ApiParams.updateSubscription(pkconsume,payStatus,payResult,payMeans,amount), new DepositPayCallBack(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the Analytics session here; onPause pauses it, so the two stay paired for each
        // visible period.
        Analytics.resumeSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.pauseSession(this);
    }
    private void loadCouponsByConsume(String pkconsume){
        // Called for type "5" orders and for remark 2, the flows whose discount rows are hidden.
        postRequest(ApiParams.getSubscriptionAmountStatus(pkconsume),new DepositStatusCallBack(this));
    }
}
