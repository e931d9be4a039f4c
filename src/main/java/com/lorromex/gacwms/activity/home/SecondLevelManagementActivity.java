/*
 * Shows the second-level menu for the first-level entry passed in the "menu" intent extra. onView
 * reads the user's granted menus, stored as JSON in the "menus" preference store, and keeps the
 * sub codes granted under the matching parent. It turns each of these into a button in a
 * two-column grid. A tap maps the button's code back to a Menu constant and opens the screen for
 * it. In some cases it picks the screen by the stored customer code, or adds extras such as "ot",
 * "stateFlag", "isRoad" or the stored user name and password.
 */
package com.lorromex.gacwms.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.barge.ArrangementQueryActivity;
import com.lorromex.gacwms.activity.barge.BargeScanActivity;
import com.lorromex.gacwms.activity.barge.ExceptionCommitActivity;
import com.lorromex.gacwms.activity.barge.ExecutedBargeActivity;
import com.lorromex.gacwms.activity.barge.ExecutingBargeActivity;
import com.lorromex.gacwms.activity.barge.InboundBargeQueryActivity;
import com.lorromex.gacwms.activity.barge.MoveScanActivity;
import com.lorromex.gacwms.activity.barge.NotArrayedBargeActivity;
import com.lorromex.gacwms.activity.bin.BinManagementActivity;
import com.lorromex.gacwms.activity.certificate.CertificateInboundScanActivity;
import com.lorromex.gacwms.activity.check.JeepCheckScanActivity;
import com.lorromex.gacwms.activity.check.SpotCheckActivity;
import com.lorromex.gacwms.activity.inbound.InboundScanActivity;
import com.lorromex.gacwms.activity.inbound.PrintLabelActivity;
import com.lorromex.gacwms.activity.key.JeepKeyHandoverActivity;
import com.lorromex.gacwms.activity.key.KeyHandoverActivity;
import com.lorromex.gacwms.activity.librarywork.InventoryQueryActivity;
import com.lorromex.gacwms.activity.librarywork.LibraryWorkScanActivity;
import com.lorromex.gacwms.activity.load.JeepLoadCheckActivity;
import com.lorromex.gacwms.activity.load.RectificationRecordActivity;
import com.lorromex.gacwms.activity.offline.ExecutingHighwayShippingActivity;
import com.lorromex.gacwms.activity.offline.ExecutingJeepLibraryTransferActivity;
import com.lorromex.gacwms.activity.offline.HighwayShippingActivity;
import com.lorromex.gacwms.activity.offline.JeepLibraryTransferActivity;
import com.lorromex.gacwms.activity.offline.OfflineScanActivity;
import com.lorromex.gacwms.activity.outbound.OutBoundScanActivity;
import com.lorromex.gacwms.activity.quality.QualityLossRegisterActivity;
import com.lorromex.gacwms.activity.transporter.TransporterInboundScanActivity;
import com.lorromex.gacwms.activity.transporter.TransporterOutboundScanActivity;
import com.lorromex.gacwms.adapter.home.SecondLevelGridAdapter;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.CustomerCode;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.Menu;
import com.lorromex.gacwms.model.home.HomeGridDataBean;
import com.lorromex.gacwms.model.home.SecondLevelButtonBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.tatiumsoft.activity.TMSMainActivity;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelManagementActivity extends BaseMvpActivity {
    /**
     * ButterKnife assigns these fields and cannot assign private ones, so they stay
     * package-visible.
     */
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

    /**
     * Created in onView over the "menus" store only; the click handler builds its own helpers for
     * the "customers" and "user" stores on every tap.
     */
    SharedPreferencesHelper sharedPreferencesHelper;

    private GridLayoutManager layoutManager;
    private SecondLevelGridAdapter adapter;
    /**
     * Serves both as the adapter's data and as the lookup for clicks: a grid position is used
     * directly as an index here, so the two must stay in the same order.
     */
    private List<SecondLevelButtonBean> buttonList = new ArrayList<>();
    /**
     * Holds the granted menus parsed from preferences; each entry has a code and a list of granted
     * sub codes.
     */
    private List<LoginBean.MeanusBean> meanusBeanList = new ArrayList<>();;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_level_management;
    }

    @Override
    protected void onView() {
        // The extra may be absent. In that case the title keeps its layout text, the loop below
        // adds no buttons, and the grid is empty.
        final HomeGridDataBean homeGridDataBean = (HomeGridDataBean) getIntent().getSerializableExtra("menu");
        if (homeGridDataBean != null) {
            title.setText(homeGridDataBean.getName());
        }
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "menus");
        // The stored JSON string is parsed into a list of MeanusBean; its order decides the order
        // of the buttons.
        List<LoginBean.MeanusBean> list = JsonUtil.parseString2List(
                sharedPreferencesHelper.getSharedPreference("menus", "").toString(), LoginBean.MeanusBean.class);
        // Clearing before addAll makes the list match the stored JSON instead of adding to earlier
        // contents.
        meanusBeanList.clear();
        meanusBeanList.addAll(list);
        // A sub menu's code is the parent menu code followed by one of the parent's granted sub codes
        for (Menu menu : Menu.values()) {
            if (homeGridDataBean != null && homeGridDataBean.getCode().equals(menu.code)) {
                // If the stored list holds the same parent code twice, its sub buttons are added
                // twice, because nothing filters duplicates.
                for (LoginBean.MeanusBean meanusBean : meanusBeanList) {
                    if (meanusBean.getCode().equals(menu.code)){
                        // A parent with a null or empty sub list adds no buttons.
                        if (meanusBean.getSubs() != null && meanusBean.getSubs().size() > 0) {
                            // Example: a parent code P with subs [S1, S2] adds buttons for the
                            // constants whose codes are PS1 and PS2, in that order; a joined code
                            // that matches no Menu constant adds nothing.
                            for (String str:meanusBean.getSubs()) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(menu.code);
                                stringBuffer.append(str);
                                for (Menu smenu : Menu.values()) {
                                    if (stringBuffer.toString().equals(smenu.code)){
                                        // The button is built from the matched constant, so its
                                        // code is the full joined code that the click handler
                                        // switches on.
                                        SecondLevelButtonBean buttonBean = new SecondLevelButtonBean(smenu);
                                        buttonList.add(buttonBean);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Two columns; buttons fill row by row in buttonList order.
        layoutManager = new GridLayoutManager(this, 2);
        adapter = new SecondLevelGridAdapter(buttonList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes buttonList, the list the adapter shows. getByValue turns
                // the stored code back into its constant so each case can choose the target
                // screen.
                switch (Menu.getByValue(buttonList.get(position).getCode())){
                    case M1A1:
                        startActivity(InboundScanActivity.class);
                        break;
                    case M1A2:
                        startActivity(PrintLabelActivity.class);
                        break;
                    case M2A1:
                        startActivity(OutBoundScanActivity.class);
                        break;
                    case M4A1:
                        startActivity(LibraryWorkScanActivity.class);
                        break;
                    case M4A2:
                        startActivity(InventoryQueryActivity.class);
                        break;
                    case M5A1:
                        // The customer store is read once for each comparison. Either of the two
                        // FCA customer codes opens the Jeep check scan; any other stored value
                        // opens the spot check.
                        if (CustomerCode.GAC_FCA_SCM.getValue().equals(
                                new SharedPreferencesHelper(SecondLevelManagementActivity.this, "customers")
                                .getSharedPreference("customers", "").toString())
                                || CustomerCode.GAC_FCA_GSL.getValue().equals(
                                        new SharedPreferencesHelper(SecondLevelManagementActivity.this, "customers")
                                                .getSharedPreference("customers", "").toString())) {
                            startActivity(JeepCheckScanActivity.class);
                        } else {
                            startActivity(SpotCheckActivity.class);
                        }
                        break;
                    case M3A1:
                        startActivity(BargeScanActivity.class);
                        break;
                    case M3A5:
                        startActivity(MoveScanActivity.class);
                        break;
                    case M3A6:
                        startActivity(OfflineScanActivity.class);
                        break;
                    case M3A2:
                        startActivity(ExecutingBargeActivity.class);
                        break;
                    case M3A3:
                        startActivity(ExecutedBargeActivity.class);
                        break;
                    case M3A4:
                        startActivity(ExceptionCommitActivity.class);
                        break;
                    case M3A7:
                        startActivity(ArrangementQueryActivity.class);
                        break;
                    case M3A8:
                        startActivity(NotArrayedBargeActivity.class);
                        break;
                    case M3A9:
                        startActivity(InboundBargeQueryActivity.class);
                        break;
                    case M6A1:
                        // M6A1 and M6A2 differ only in "ot", "00" versus "01". Unlike M5A1, only
                        // GAC_FCA_SCM selects the Jeep variant here, so GAC_FCA_GSL gets
                        // KeyHandoverActivity.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("ot", "00");
                        if (CustomerCode.GAC_FCA_SCM.getValue().equals(
                                new SharedPreferencesHelper(SecondLevelManagementActivity.this, "customers")
                                        .getSharedPreference("customers", "").toString())) {
                            startActivity(JeepKeyHandoverActivity.class, bundle1);
                        } else {
                            startActivity(KeyHandoverActivity.class, bundle1);
                        }
                        break;
                    case M6A2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("ot", "01");
                        if (CustomerCode.GAC_FCA_SCM.getValue().equals(
                                new SharedPreferencesHelper(SecondLevelManagementActivity.this, "customers")
                                        .getSharedPreference("customers", "").toString())) {
                            startActivity(JeepKeyHandoverActivity.class, bundle2);
                        } else {
                            startActivity(KeyHandoverActivity.class, bundle2);
                        }
                        break;
                    case M7A1:
                        // M7A1 and M7A2 open the same certificate screen; the "ot" extra, "00" or
                        // "01", is the only difference.
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("ot", "00");
                        startActivity(CertificateInboundScanActivity.class, bundle3);
                        break;
                    case M7A2:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("ot", "01");
                        startActivity(CertificateInboundScanActivity.class, bundle4);
                        break;
                    case M8A1:
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("ot", "00");
                        // Written with its full name because the imported InventoryQueryActivity
                        // from the librarywork package, used for M4A2, is a different class.
                        startActivity(com.lorromex.gacwms.activity.inventory.InventoryQueryActivity.class, bundle5);
                        break;
                    case M8A2:
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("ot", "01");
                        startActivity(com.lorromex.gacwms.activity.inventory.InventoryQueryActivity.class, bundle6);
                        break;
                    case M9A1:
                        startActivity(TransporterInboundScanActivity.class);
                        break;
                    case M9A2:
                        startActivity(TransporterOutboundScanActivity.class);
                        break;
                    case M10A1:
                        // M10A1 and M10A2 both open BinManagementActivity with no extras, so the
                        // screen receives the same input from either button.
                        startActivity(BinManagementActivity.class);
                        break;
                    case M10A2:
                        startActivity(BinManagementActivity.class);
                        break;
                    case M11A1:
                        startActivity(QualityLossRegisterActivity.class);
                        break;
                    case M12A1:
                        startActivity(RectificationRecordActivity.class);
                        break;
                    case M12A2:
                        startActivity(JeepLoadCheckActivity.class);
                        break;
                    case M13A1:
                        // M13A1 opens its own screen. M13A2 and M13A3 share
                        // ExecutingHighwayShippingActivity and pass "stateFlag" "00" or "01".
                        startActivity(HighwayShippingActivity.class);
                        break;
                    case M13A2:
                        Bundle bundle7 = new Bundle();
                        bundle7.putString("stateFlag", "00");
                        startActivity(ExecutingHighwayShippingActivity.class, bundle7);
                        break;
                    case M13A3:
                        Bundle bundle8 = new Bundle();
                        bundle8.putString("stateFlag", "01");
                        startActivity(ExecutingHighwayShippingActivity.class, bundle8);
                        break;
                    case M14A1:
                        // Each TMS case builds the same core extras: a title, the user name and
                        // password read from the "user" store and trimmed, and a userType. The
                        // cases differ in the title, in userType (seller, admin or abnormal) and
                        // in whether initPage is set.
                        Bundle bundle100 = new Bundle();
                        bundle100.putString("title", "TMS系统-订单任务");
                        bundle100.putString("code", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("username", "").toString().trim());
                        bundle100.putString("password", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("password", "").toString().trim());
                        bundle100.putString("userType", "seller");
                        startActivity(TMSMainActivity.class, bundle100);
                        break;
                    case M14A2:
                        // Same extras as M14A1, plus initPage; only this case and M14A6 set
                        // initPage.
                        Bundle bundle99 = new Bundle();
                        bundle99.putString("title", "TMS系统-月度评价");
                        bundle99.putString("code", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("username", "").toString().trim());
                        bundle99.putString("password", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("password", "").toString().trim());
                        bundle99.putString("userType", "seller");
                        bundle99.putString("initPage", "MonthServiceEval");
                        startActivity(TMSMainActivity.class, bundle99);
                        break;
                    case M14A3:
                        Bundle bundle8888 = new Bundle();
                        bundle8888.putString("title", "TMS系统-任务查询");
                        bundle8888.putString("code", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("username", "").toString().trim());
                        bundle8888.putString("password", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("password", "").toString().trim());
                        // This case and M14A6 pass userType admin; M14A4 passes abnormal and the
                        // rest pass seller.
                        bundle8888.putString("userType", "admin");
                        startActivity(TMSMainActivity.class, bundle8888);
                        break;
                    case M14A4:
                        Bundle bundle888 = new Bundle();
                        bundle888.putString("title", "TMS系统-异常处理");
                        bundle888.putString("code", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("username", "").toString().trim());
                        bundle888.putString("password", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("password", "").toString().trim());
                        bundle888.putString("userType", "abnormal");
                        startActivity(TMSMainActivity.class, bundle888);
                        break;
                    case M14A5:
                        Bundle bundle88 = new Bundle();
                        bundle88.putString("title", "TMS系统-订单查询");
                        bundle88.putString("code", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("username", "").toString().trim());
                        bundle88.putString("password", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("password", "").toString().trim());
                        bundle88.putString("userType", "seller");
                        startActivity(TMSMainActivity.class, bundle88);
                        break;
                    case M14A6:
                        Bundle bundle10100 = new Bundle();
                        bundle10100.putString("title", "TMS系统-预警");
                        bundle10100.putString("code", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("username", "").toString().trim());
                        bundle10100.putString("password", new SharedPreferencesHelper(SecondLevelManagementActivity.this, "user")
                                .getSharedPreference("password", "").toString().trim());
                        bundle10100.putString("userType", "admin");
                        // Sets initPage to a different page than M14A2, on top of the admin
                        // userType.
                        bundle10100.putString("initPage", "AdminWarning");
                        startActivity(TMSMainActivity.class, bundle10100);
                        break;
                    case M15A1:
                        // M15A1 and M15A2 open the same transfer screen and differ only in
                        // "isRoad", "00" or "01".
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("isRoad", "00");
                        startActivity(JeepLibraryTransferActivity.class, bundle9);
                        break;
                    case M15A2:
                        Bundle bundle10 = new Bundle();
                        bundle10.putString("isRoad", "01");
                        startActivity(JeepLibraryTransferActivity.class, bundle10);
                        break;
                    case M15A3:
                        // M15A3 and M15A4 share the executing-transfer screen and pass "stateFlag"
                        // "00" or "01", the same pattern as M13A2 and M13A3.
                        Bundle bundle11 = new Bundle();
                        bundle11.putString("stateFlag", "00");
                        startActivity(ExecutingJeepLibraryTransferActivity.class, bundle11);
                        break;
                    case M15A4:
                        Bundle bundle12 = new Bundle();
                        bundle12.putString("stateFlag", "01");
                        startActivity(ExecutingJeepLibraryTransferActivity.class, bundle12);
                        break;
                    // Any constant without its own case, parent-level codes included, does nothing
                    // when tapped.
                    default: break;
                }
            }
        });
        // The adapter is attached only after its data is built and its click listener is set, so
        // the first layout already shows the final buttons.
        rvMenus.setLayoutManager(layoutManager);
        rvMenus.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * title_right is registered here but has no case below, so tapping it does nothing; only the
     * back icon reacts, by closing the screen.
     */
    @OnClick({R.id.iv_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
