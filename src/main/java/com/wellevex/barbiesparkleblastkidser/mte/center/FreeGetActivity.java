/*
 * Runs a prize wheel. loadData fetches the prize list with bagAction mode 0 and fills the wheel.
 * turn starts the spin at once, then asks bagAction mode 1 for the won prize. The won name waits
 * in prizeName until the wheel's onAnimationEnd shows it, and a failed request ends in
 * onSpinAborted instead. Both requests need the stored user, so without a login the wheel stays
 * empty and taps on start do nothing.
 */
package com.wellevex.barbiesparkleblastkidser.mte.center;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.rotary.LuckyRotaryView;

/**
 * The lucky draw: the server's eight prizes on the wheel; a turn spins it until the server names
 * the prize, then stops on that prize's cell.
 */
public class FreeGetActivity extends BaseActivity implements LuckyRotaryView.RotaryListener {
    private LuckyRotaryView rotary;
    private TextView resultText;
    private UserBean user;
    /**
     * Set by the draw reply before stopAt is called, so onAnimationEnd always reads the prize of
     * the current turn; empty until the first draw returns.
     */
    private String prizeName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_free_get));
        rotary = findViewById(R.id.free_get_rotary);
        rotary.setListener(this);
        resultText = findViewById(R.id.free_get_result);
        findViewById(R.id.free_get_start).setOnClickListener(v -> turn());
    }

    @Override
    protected void loadData() {
        super.loadData();
        user = new UserModel().getUser();
        if (user == null) {
            AppUtils.showToast("请先登录");
            return;
        }
        ShopApi.bagAction(0, user.getPid(), user.getUtoken(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                JSONArray prizes = JSON.parseArray(body);
                // With fewer than eight entries the wheel keeps whatever it showed before; entries
                // past the eighth are ignored.
                if (prizes == null || prizes.size() < 8) return;
                String[] names = new String[8];
                String[] images = new String[8];
                // Entry i's name and image land at the same index in both arrays, so the wheel's
                // name and picture for a cell come from one prize.
                for (int i = 0; i < 8; i++) {
                    names[i] = prizes.getJSONObject(i).getString("name");
                    images[i] = prizes.getJSONObject(i).getString("img");
                }
                rotary.setPrizeNames(names);
                rotary.setPrizes(images);
            }
        });
    }

    private void turn() {
        // Ignoring taps while spinning stops a second draw request from starting over a running
        // spin.
        if (user == null || rotary.isSpinning()) return;
        resultText.setText("");
        // The spin starts before the request so the wheel turns while waiting; the reply only
        // decides where it stops.
        rotary.startSpin();
        ShopApi.bagAction(1, user.getPid(), user.getUtoken(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                JSONObject result = JSON.parseObject(body);
                // Worked example for the mapping below: index 7 stops on cell (7 + 1) % 8 = 0, and
                // index 0 stops on cell 1; getIntValue yields 0 for a missing index, which would
                // also stop on cell 1.
                prizeName = result.getString("name");
                // Position p in the prize list is the wheel's cell (p + 1) % 8.
                rotary.stopAt((result.getIntValue("index") + 1) % 8);
            }

            @Override
            public void onFailure(int code, Exception e) {
                // An out-of-range cell stops the wheel and reports onSpinAborted.
                rotary.stopAt(-1);
            }
        });
    }

    /**
     * Nothing is needed here, since turn already cleared the result text before starting the spin.
     */
    @Override
    public void onSpinStart() {
    }

    @Override
    public void onSpinAborted() {
        resultText.setText("抽奖失败，请稍后再试");
    }

    @Override
    public void onAnimationEnd() {
        resultText.setText("恭喜获得：" + prizeName);
    }
}
