/*
 * Shows one product's details above a bottom shopping-cart bar. initView reads the product,
 * company and merchant name from the starting Intent and builds the MallCartBuilder on the
 * window's decor view. doSomething then starts the load and registers this activity as the cart
 * listener. Results arrive through the contract callbacks getGoodsDetails, getCartGoodsData,
 * operateCartData and setSelectGoods. The last three share mSelectGoods with the cart builder, and
 * the add icon later hands that list back to the presenter.
 */
package com.quatafen.gitishop.activity.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.ImageShowActivity;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.contract.GoodsDetailsContract;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.presenter.GoodsDetailsPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.ImageUtils;
import com.quatafen.gitishop.widget.MallCartBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 *
 */
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsContract.IGoodsDetailsView, GoodsDetailsPresenter>
                                                    implements GoodsDetailsContract.IGoodsDetailsView, MallCartBuilder.CartChangeListener {
    /**
     * These fields are filled by GoodsDetailsActivity_ViewBinding from the ids in their
     * annotations and set back to null by its unbind.
     */
    @BindView(R.id.iv_goods_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_goods_content)
    TextView mTvContent;
    @BindView(R.id.tv_goods_price)
    TextView mTvPrice;
    @BindView(R.id.tv_goods_cost)
    TextView mTvCost;
    @BindView(R.id.tv_goods_sales)
    TextView mTvSales;
    @BindView(R.id.tv_goods_stock)
    TextView mTvStock;
    @BindView(R.id.ll_goods_sale)
    LinearLayout mLlSales;
    @BindView(R.id.iv_goods_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_goods_name)
    TextView mTvName;
    @BindView(R.id.tv_remark)
    TextView mRemark;

    private String merchantCode;
    private String productCode;
    private String companyCode;
    private String merchantName;
    /**
     * Picture URL of the last loaded goods; it is null until getGoodsDetails runs and is passed as
     * the "URL" extra when the picture is tapped.
     */
    private String mImageUrl;

    /**
     * Starts as an empty list, but operateCartData and setSelectGoods replace it with the caller's
     * list, so the builder and the presenter may end up sharing it.
     */
    private List<AppShopCartItem> mSelectGoods = new ArrayList<>();
    /**
     * Created in initView, so initView must run before doSomething and before any callback that
     * uses it.
     */
    private MallCartBuilder mCartBuilder;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_details);
    }

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    protected void initView() {
        // Extra keys are case-sensitive: "MerchantName" is capitalised, "productCode" and
        // "companyCode" are not. The cart bar's merchant is the goods' company.
        merchantCode = getIntent().getStringExtra("companyCode");
        productCode = getIntent().getStringExtra("productCode");
        companyCode = getIntent().getStringExtra("companyCode");
        merchantName = getIntent().getStringExtra("MerchantName");
        mCartBuilder = new MallCartBuilder(this, getWindow().getDecorView(),merchantCode,merchantName);
    }

    @Override
    protected void doSomething() {
        // Starts the load; the goods come back through getGoodsDetails and the cart through
        // getCartGoodsData.
        mPresenter.obtain(companyCode, productCode, merchantCode);
        mCartBuilder.setListener(this);
    }

    /**
     * Runs on the main thread because it updates views. This activity's own operateCartData posts
     * this event, so a cart change here also refreshes the bottom cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartChanged(OnChartChangedEvent event) {
        mCartBuilder.refreshBottomCart(productCode);
    }

    @Override
    public void getGoodsDetails(GoodsEntity entity) {
        mTvName.setText(entity.getProductName());
        // yuan_cn formats the sale price for the price label, while mTvCost shows the same number
        // without that formatting.
        mTvPrice.setText(getString(R.string.yuan_cn,String.valueOf(entity.getAppSalePrice())));
        mTvCost.setText(String.valueOf(entity.getAppSalePrice()));
        // A stock number of 0 hides the sales row, and any other value, including a negative one,
        // shows it; the stock text is written either way.
        if (entity.getNum() == 0) {
            mLlSales.setVisibility(View.GONE);
        } else {
            mLlSales.setVisibility(View.VISIBLE);
        }
        mTvStock.setText(String.valueOf(entity.getNum()));
        ImageUtils.showLargerImage(this, entity.getPic(), mIvPicture);
        mImageUrl = entity.getPic();
        // An empty or null remark leaves the label's existing text in place instead of clearing
        // it.
        if (!TextUtils.isEmpty(entity.getRemark())) {
            mRemark.setText(entity.getRemark());
        }
    }

    @Override
    public void getCartGoodsData(List<AppShopCartItem> list,List<AppShopCart> carts) {
        // Refills the current list rather than replacing it. After operateCartData or
        // setSelectGoods, mSelectGoods is the caller's list, so this clear() also empties that
        // list.
        mSelectGoods.clear();
        mSelectGoods.addAll(list);
        mCartBuilder.showAdapter(mSelectGoods,carts);
        mCartBuilder.setAllGoods(carts);
    }

    @Override
    public void operateCartData(List<AppShopCartItem> selectGoods, String cartsNumber, List<AppShopCart> carts) {
        // Takes the given list itself, not a copy, so later changes made by either side are seen
        // by both.
        mSelectGoods = selectGoods;
        mCartBuilder.showAdapter(mSelectGoods,carts);
        EventBus.getDefault().post(new OnChartChangedEvent());
    }

    @OnClick({R.id.iv_goods_add, R.id.iv_toolbar_left, R.id.iv_goods_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_add:
                // Passes whatever list operateCartData, setSelectGoods or getCartGoodsData last
                // left in mSelectGoods.
                mPresenter.addCart(mSelectGoods);
                break;
            case R.id.iv_toolbar_left:
                // Back goes through AppActivityUtils.removeActivity; this method calls no finish
                // itself.
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.iv_goods_picture:
                Intent intent = new Intent(this, ImageShowActivity.class);
                // If no details have loaded yet, this extra is null.
                intent.putExtra("URL", mImageUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setSelectGoods(List<AppShopCartItem> selectGoods) {
        // Like operateCartData, keeps a reference to the caller's list, but unlike it does not
        // redraw the cart.
        mSelectGoods = selectGoods;
    }
}
