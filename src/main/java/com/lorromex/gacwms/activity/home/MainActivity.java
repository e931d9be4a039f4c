/*
 * Shows the home screen: a three-column grid of the menus saved at login, and a second tab holding
 * MyFragment. onView reads the "menus" JSON, keeps only the codes that Menu.getByValue recognizes,
 * and a tap opens SecondLevelManagementActivity with that entry. The two tabs switch by toggling
 * visibility, so the fragment added once stays alive the whole time.
 */
package com.lorromex.gacwms.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.home.HomeGridAdapter;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.fragment.MyFragment;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.Menu;
import com.lorromex.gacwms.model.home.HomeGridDataBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：已授权的一级菜单宫格，“我的”页
 */
public class MainActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_menus)
    RecyclerView rvMenus;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * The adapter is given this same list instance, so a click position indexes it directly.
     */
    private List<HomeGridDataBean> menuList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("首页");
        // Reads the JSON that LoginActivity saved under "menus" in the "menus" preferences.
        List<LoginBean.MeanusBean> list = JsonUtil.parseString2List(
                new SharedPreferencesHelper(this, "menus").getSharedPreference("menus", "").toString(), LoginBean.MeanusBean.class);
        for (LoginBean.MeanusBean meanusBean : list) {
            // Codes with no matching Menu are dropped. For example, saved codes A, B and C with B
            // unknown give a two-cell grid, where position 1 is C.
            Menu menu = Menu.getByValue(meanusBean.getCode());
            if (menu != null) {
                menuList.add(new HomeGridDataBean(menu));
            }
        }
        HomeGridAdapter adapter = new HomeGridAdapter(this, menuList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passed as a Serializable under the key "menu" for the second-level screen to
                // read.
                bundle.putSerializable("menu", menuList.get(position));
                startActivity(SecondLevelManagementActivity.class, bundle);
            }
        });
        rvMenus.setLayoutManager(new GridLayoutManager(this, 3));
        rvMenus.setAdapter(adapter);
        // The fragment is added once here. The tabs below never replace it; they only show or hide
        // its container.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MyFragment()).commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_home, R.id.tv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home:
                title.setText("首页");
                // The home tab shows the grid and hides the fragment container; the mine tab does
                // the reverse.
                rvMenus.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.GONE);
                break;
            case R.id.tv_mine:
                title.setText("我的");
                rvMenus.setVisibility(View.GONE);
                flContent.setVisibility(View.VISIBLE);
                break;
        }
    }
}
