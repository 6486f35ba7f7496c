/*
 * Shows one shop's detail screen: onCreate binds the views, then requests the detail for the "id"
 * intent extra through RemoteRequest, passing a ShopDetailResponseListener that holds this
 * activity. showShopDetail fills in the title, image, star rating, address, description, price,
 * on-site photo grid and other-shop list. It reads everything except the name from the shopDetail
 * field, so that field must hold the detail before the call. loadGoodsList posts a goods-list
 * request through the shared Volley queue, and the goodsList field feeds the two commodity tiles.
 * onClick handles going back, expanding and collapsing the description, opening a map of the shops
 * that have coordinates, and opening the goods screens.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.app.lib.bean.ShopPoiBean;
import com.welbevia.app.lib.bean.javashop.GoodsListBean;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.dontworry.views.widget.ElasticScrollView;
import com.welbevia.dontworry.views.widget.NoScrollListview;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.shop.Shop;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;
import com.welbevia.pg.lib.base.request.DetailReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 门店详情
 */

public class CityService_ShopDetailActivity extends Activity implements
        View.OnClickListener {

    private TextView titleText, descText;
    private TextView addressText;
    private TextView priceText;
    ImageView goodsImage1, goodsImage2;
    TextView goodsName1, goodsName2;

    ProgressDialog progressDialog;
    private ImageView backButton;
    /**
     * Read by showShopDetail and by the map and goods clicks; the clicks check it for null, but
     * showShopDetail dereferences it directly.
     */
    ShopDetail shopDetail;
    /**
     * False while the description is clamped to two lines; each tap on the expand text flips it.
     */
    private boolean expanded;
    private TextView expandText;
    private ImageView shopImage;
    private ImageView star1, star2, star3, star4, star5;
    private RequestQueue requestQueue;
    LinearLayout onsiteLayout, shopLayout;
    MGridView onsiteGrid;
    NoScrollListview storeList;
    ElasticScrollView scrollView;
    TextView openingHoursText;
    private RelativeLayout commodityLayout1, commodityLayout2;
    private TextView allGoodsText;
    LinearLayout goodsHeaderLayout, goodsLayout;
    /**
     * Stays null until it is assigned; both commodity tiles check for null before opening a goods
     * detail.
     */
    GoodsListBean goodsList;
    /**
     * Holds the most recent goods request built by loadGoodsList; each call replaces it.
     */
    private StringRequest goodsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_service_shopsdetails);
        // initViews must run first because it creates progressDialog and requestQueue, which
        // loadShopDetail and loadGoodsList use.
        initViews();
        loadShopDetail();
    }

    void loadGoodsList(int shopid) {
        // The store id and the paging window, the first 10 goods from offset 0, travel in the URL
        // query string even though the method is POST; both listeners receive this activity.
        goodsRequest = new StringRequest(Request.Method.POST,
                "http://www2.shop-service.example/shopping/" + "app/goods_list.htm?store_id=" + shopid + "&beginCount=0&maxCount=10",
                new ShopDetailGoodsListener(this),
                new ShopDetailErrorListener(this));
        // requestQueue is assigned in initViews, so calling this before onCreate has run it would
        // fail.
        requestQueue.add(goodsRequest);

    }

    private void initViews() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // From KitKat on, the status bar is made translucent and the content view is padded down
        // by the status bar's height, so the title bar is not drawn under it.
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            UiUtils.setTranslucentStatus(true, this);
            UiUtils.setTitleBar(this, R.color.titlecolor);
            findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
        }
        // One application-wide Volley queue is shared rather than creating a queue per screen.
        requestQueue = ApplicationContext.getInstance().getRequestQueue();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        backButton = (ImageView) findViewById(R.id.shop_details_title_back);
        backButton.setOnClickListener(this);
        descText = (TextView) findViewById(R.id.shop_details_text_layout_maintext);
        expandText = (TextView) findViewById(R.id.shop_details_text_layout_miantext_open);
        addressText = (TextView) findViewById(R.id.shop_details_text_layout_address);
        // Starts clamped to two lines, which matches expanded being false.
        descText.setMaxLines(2);
        expandText.setOnClickListener(this);
        allGoodsText = (TextView) findViewById(R.id.shop_details_goods_all);
        allGoodsText.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.shop_details_title_name);
        shopImage = (ImageView) findViewById(R.id.shop_details_img_layout_img);
        star1 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin1);
        star2 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin2);
        star3 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin3);
        star4 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin4);
        star5 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin5);

        priceText = (TextView) findViewById(R.id.shop_details_text_layout_money);

        onsiteLayout = (LinearLayout) findViewById(R.id.shop_details_layout_xianchang);
        onsiteGrid = (MGridView) findViewById(R.id.shop_details_xianchang_gridview);
        shopLayout = (LinearLayout) findViewById(R.id.shop_details_layout_shop);
        storeList = (NoScrollListview) findViewById(R.id.storedetail_shoplistview);
        storeList.setOnItemClickListener(new ShopItemClickListener(this));
        scrollView = (ElasticScrollView) findViewById(R.id.shop_details_scrollview);
        openingHoursText = (TextView) findViewById(R.id.shop_details_text_yuying);
        openingHoursText.setOnClickListener(this);
        goodsName1 = (TextView) findViewById(R.id.shop_details_goods_tv_goods1);
        goodsName2 = (TextView) findViewById(R.id.shop_details_goods_tv_goods2);
        goodsImage1 = (ImageView) findViewById(R.id.shop_details_goods_img1);
        goodsImage2 = (ImageView) findViewById(R.id.shop_details_goods_img2);
        commodityLayout1 = (RelativeLayout) findViewById(R.id.shop_details_layout_commodity1);
        commodityLayout2 = (RelativeLayout) findViewById(R.id.shop_details_layout_commodity2);
        commodityLayout1.setOnClickListener(this);
        commodityLayout2.setOnClickListener(this);
        goodsHeaderLayout = (LinearLayout) findViewById(R.id.shop_details_layout_goods_layout_mr);
        goodsLayout = (LinearLayout) findViewById(R.id.shop_details_layout_goods_layout);

    }

    private void loadShopDetail() {
        // The dialog is shown before the request is sent, so it covers the whole wait for the
        // detail response.
        progressDialog.show();
        // A missing extra gives -1, and that value is still sent as the id.
        int shopid = getIntent().getIntExtra("id", -1);
        DetailReq detailReq = new DetailReq();
        detailReq.setId(shopid);
        RemoteRequest.getShopDetail(detailReq,
                new ShopDetailResponseListener(this));
    }

    protected void showShopDetail(ShopDetail shopDetail) {

        // Only the name is read from the parameter; every other value below comes from
        // this.shopDetail.
        if (shopDetail.getName() != null)
            titleText.setText(shopDetail.getName());
        if (this.shopDetail.getImgUrl() != null) {
            final ImageLoader imageLoader = ImageLoader.getInstance();
            // AppPaths.resolveUrl turns the stored image path into a full URL, and the shared
            // display options and image cache are reused for loading.
            imageLoader.displayImage(AppPaths.resolveUrl(this.shopDetail
                            .getImgUrl()), shopImage,
                    ApplicationContext.getInstance().getDisplayOptions(),
                    ApplicationContext.getInstance().getImageCache());
        }

        // Each rating from 0 to 5 fills that many stars from the left; for example 3 fills star1
        // to star3 and empties star4 and star5. Any other value leaves the stars as they were.
        switch (this.shopDetail.getStartNum()) {
            case 0:
                star1.setImageResource(R.drawable.xinxin_no);
                star2.setImageResource(R.drawable.xinxin_no);
                star3.setImageResource(R.drawable.xinxin_no);
                star4.setImageResource(R.drawable.xinxin_no);
                star5.setImageResource(R.drawable.xinxin_no);
                break;
            case 1:
                star1.setImageResource(R.drawable.xinxin_all);
                star2.setImageResource(R.drawable.xinxin_no);
                star3.setImageResource(R.drawable.xinxin_no);
                star4.setImageResource(R.drawable.xinxin_no);
                star5.setImageResource(R.drawable.xinxin_no);
                break;
            case 2:
                star1.setImageResource(R.drawable.xinxin_all);
                star2.setImageResource(R.drawable.xinxin_all);
                star3.setImageResource(R.drawable.xinxin_no);
                star4.setImageResource(R.drawable.xinxin_no);
                star5.setImageResource(R.drawable.xinxin_no);
                break;
            case 3:
                star1.setImageResource(R.drawable.xinxin_all);
                star2.setImageResource(R.drawable.xinxin_all);
                star3.setImageResource(R.drawable.xinxin_all);
                star4.setImageResource(R.drawable.xinxin_no);
                star5.setImageResource(R.drawable.xinxin_no);
                break;
            case 4:
                star1.setImageResource(R.drawable.xinxin_all);
                star2.setImageResource(R.drawable.xinxin_all);
                star3.setImageResource(R.drawable.xinxin_all);
                star4.setImageResource(R.drawable.xinxin_all);
                star5.setImageResource(R.drawable.xinxin_no);
                break;
            case 5:
                star1.setImageResource(R.drawable.xinxin_all);
                star2.setImageResource(R.drawable.xinxin_all);
                star3.setImageResource(R.drawable.xinxin_all);
                star4.setImageResource(R.drawable.xinxin_all);
                star5.setImageResource(R.drawable.xinxin_all);
                break;
        }
        if (this.shopDetail.getAddr() != null)
            addressText.setText(this.shopDetail.getAddr());
        if (this.shopDetail.getDesc() != null)
            descText.setText(this.shopDetail.getDesc());
        // A description over 20 characters shows the expand control and one under 16 hides it;
        // lengths from 16 to 20, e.g. 18, leave its visibility as the layout or an earlier call
        // set it.
        if (descText.getText().toString().length() > 20) {
            expandText.setVisibility(View.VISIBLE);
        }
        if (descText.getText().toString().length() < 16) {
            expandText.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the price into text whatever its numeric type.
        priceText.setText(this.shopDetail.getPrice() + "");
        // The on-site photo grid appears only when the list has at least one entry; null or empty
        // hides the whole section.
        if (this.shopDetail.getFounds() != null
                && this.shopDetail.getFounds().size() >= 1) {
            onsiteLayout.setVisibility(View.VISIBLE);
            // This activity is passed twice, once as the context and once as a further argument.
            UserImageAdapter userImageAdapter = new UserImageAdapter(this,
                    this.shopDetail.getFounds(), this);
            onsiteGrid.setAdapter(userImageAdapter);
        } else {
            onsiteLayout.setVisibility(View.GONE);
        }
        if (this.shopDetail.getOtherShops() != null
                && this.shopDetail.getOtherShops().size() >= 1) {
            for(Shop s:this.shopDetail.getOtherShops())
            {
                System.out.println("1604==="+s.getLat());
            }
            shopLayout.setVisibility(View.VISIBLE);
            ShopListAdapter2 shopListAdapter = new ShopListAdapter2(this,
                    this.shopDetail.getOtherShops(), this);
            storeList.setAdapter(shopListAdapter);
            // After the adapter is set, the scroll view returns to the top and
            // UiUtils.setListViewHeight then sets the list's height, called after setAdapter so
            // that the rows exist.
            scrollView.smoothScrollTo(0, 0);
            UiUtils.setListViewHeight(storeList);
        } else {
            shopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_details_title_back:
                finish();
                break;
            case R.id.shop_details_text_layout_miantext_open:
                if (!expanded) {
                    // Tapping again collapses the text to the two lines it started with.
                    descText.setMaxLines(Integer.MAX_VALUE);
                    // The label names what the next tap will do: collapse while expanded, expand
                    // while clamped.
                    expandText.setText("......收起");
                } else {
                    descText.setMaxLines(2);
                    expandText.setText("......展开");
                }
                expanded = !expanded;
                break;
            case R.id.shop_details_text_yuying:
                // Builds the map markers. The current store is added only when both its latitude
                // and longitude are non-zero, using its mall id as the marker id. Each other shop
                // whose coordinates are both non-zero is then added with its own id.
                List<ShopPoiBean> list = new ArrayList<ShopPoiBean>();
                if (shopDetail != null)

                {// 加上当前店的铺地址
                    if (shopDetail.getLat() != 0 && shopDetail.getLon() != 0) {
                        ShopPoiBean bean = new ShopPoiBean();
                        bean.setLon(shopDetail.getLon());
                        bean.setLat(shopDetail.getLat());
                        bean.setPoiId(shopDetail.getMallId());
                        bean.setPoiName(shopDetail.getName());
                        bean.setPoiType(ShopPoiBean.PoiType.Store);// 店
                        list.add(bean);

                    }
                    if (shopDetail.getOtherShops() != null
                            && shopDetail.getOtherShops().size() > 0) {
                        for (Shop shop : shopDetail.getOtherShops()) {
                            if (shop.getLon() != 0 && shop.getLat() != 0) {
                                ShopPoiBean bean = new ShopPoiBean();
                                bean.setLon(shop.getLon());
                                bean.setLat(shop.getLat());
                                bean.setPoiId(shop.getId());
                                bean.setPoiName(shop.getName());
                                bean.setPoiType(ShopPoiBean.PoiType.Shop);
                                list.add(bean);
                            }
                        }
                    }
                }

                // With no usable coordinates, e.g. the detail is not yet loaded or every shop sits
                // at 0, nothing opens.
                if (list.size() > 0) {
                    Intent intent = new Intent(this, CityService_ShopMapActivity.class);
                    // The cast holds because the list is an ArrayList, which implements
                    // Serializable, so the whole list travels in the extra.
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                }

                break;
            case R.id.shop_details_goods_all:
                int ksx;
                // A mall id of 0, or no detail loaded yet, falls back to id 1 for the goods list.
                if (shopDetail != null && shopDetail.getMallId() != 0) {
                    ksx = shopDetail.getMallId();
                } else {
                    ksx = 1;
                }
                Intent intent = new Intent(this, GoodsList_Activity.class);
                // GoodsList_Activity receives the id under the same "id" key that this activity
                // reads for its own shop.
                intent.putExtra("id", ksx);
                startActivity(intent);
                break;
            case R.id.shop_details_layout_commodity1:
                // The first tile always opens goods item 0, and its id is sent as a string.
                if (goodsList != null && goodsList.getGoods_list().size() > 0) {
                    Intent i1 = new Intent(this, GoodsDetailsActivity.class);
                    i1.putExtra(
                            "goods_id",
                            goodsList.getGoods_list().get(0).getId() + "");
                    startActivity(i1);
                }
                break;
            case R.id.shop_details_layout_commodity2:
                if (goodsList != null && goodsList.getGoods_list().size() > 0) {
                    // The second tile opens item 1 when there are at least two goods; with exactly
                    // one, as with size 1, it opens item 0 just like the first tile.
                    if (goodsList.getGoods_list().size() > 1) {

                        Intent i1 = new Intent(this, GoodsDetailsActivity.class);
                        i1.putExtra(
                                "goods_id",
                                goodsList.getGoods_list().get(1).getId() + "");
                        startActivity(i1);
                    } else {

                        Intent i1 = new Intent(this, GoodsDetailsActivity.class);
                        i1.putExtra(
                                "goods_id",
                                goodsList.getGoods_list().get(0).getId() + "");
                        startActivity(i1);
                    }
                }

                break;
        }

    }
}
