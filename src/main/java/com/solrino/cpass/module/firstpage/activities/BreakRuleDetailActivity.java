/*
 * Shows the traffic violation records passed in its launch Intent. newIntent packs a flag, a title
 * and a list of records, and onCreate reads them back under the same three keys. When the flag is
 * set and the list has records, onCreate fills the list through the inner Adapter and shows the
 * record count with the summed penalty points and fines. Otherwise it shows zero for all three.
 * Tapping the toolbar's left icon finishes the activity.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.firstpage.model.TraficRuleEntity;

import java.util.ArrayList;
import java.util.List;

public class BreakRuleDetailActivity extends BaseActivity {
    /**
     * Records read from the Intent in onCreate; they back both the list adapter and the totals.
     */
    private List<TraficRuleEntity.ResultBean.ListBean> mList;
    private static final String BREAK_RULE = "break rule";
    private static final String BREAK_LIST = "break list";
    private static final String BREAK_TITLE = "break title";
    private boolean isBreakRule;
    private int mBreakCount;
    private String mTitle;
    @BindView(R.id.iv_toolbar_leftiv)
    ImageView mIvToolbarLeftiv;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_no_break_rule)
    LinearLayout mLlNoBreakRule;
    @BindView(R.id.lv_break_rule)
    ListView mLvBreakRule;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_rule_detail);
        ButterKnife.bind(this);
        mLlLeft.setVisibility(View.VISIBLE);
        mIvToolbarLeftiv.setImageResource(R.drawable.ic_common_back);

        Intent intent = getIntent();

        mTitle = intent.getStringExtra(BREAK_TITLE);
        mTvTitle.setText(mTitle);

        isBreakRule = intent.getBooleanExtra(BREAK_RULE, false);
        // mList.size() is called right after this, so the Intent must carry this list extra as
        // newIntent writes it.
        mList = intent.getParcelableArrayListExtra(BREAK_LIST);
        mBreakCount = mList.size();

        int score = 0;
        int price = 0;

        if (isBreakRule && mBreakCount > 0) {
            mLlNoBreakRule.setVisibility(View.GONE);
            Adapter adapter = new Adapter(this, mList);
            mLvBreakRule.setAdapter(adapter);
            mTvCount.setText(mBreakCount + "次");
            // Sum up the penalty points and fines of all records
            for (int i = 0; i < mList.size(); i++) {
                // Each record's score and price strings must parse as integers, or parseInt throws
                // NumberFormatException. For example, scores "3" and "6" with prices "200" and
                // "100" give "2次", "9分" and "300元".
                score += Integer.parseInt(mList.get(i).getScore());
                price += Integer.parseInt(mList.get(i).getPrice());
            }
            mTvScore.setText(score + "分");
            mTvPrice.setText(price + "元");
        } else {
            // Reached when the flag is false or the list is empty. No adapter is set and all three
            // totals read 0, even when the flag is false while records are present.
            mTvCount.setText("0次");
            mTvScore.setText(score + "分");
            mTvPrice.setText(price + "元");
        }
    }

    public static Intent newIntent(Context context, boolean isBreakRule, List<TraficRuleEntity.ResultBean.ListBean> list, String title) {
        Intent intent = new Intent(context, BreakRuleDetailActivity.class);
        intent.putExtra(BREAK_RULE, isBreakRule);
        intent.putExtra(BREAK_TITLE, title);
        // The cast requires the caller's list to be an ArrayList, or newIntent throws
        // ClassCastException.
        intent.putParcelableArrayListExtra(BREAK_LIST, (ArrayList<? extends Parcelable>) list);
        return intent;
    }

    @OnClick(R.id.iv_toolbar_leftiv)
    public void onClick() {
        this.finish();
    }

    private class Adapter extends CommonAdapter<TraficRuleEntity.ResultBean.ListBean> {

        public Adapter(Context context, List<TraficRuleEntity.ResultBean.ListBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_break_rule;
        }

        @Override
        public void convert(ViewHolder holder, TraficRuleEntity.ResultBean.ListBean bean) {
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvPlace = holder.getView(R.id.tv_place);
            TextView tvDescription = holder.getView(R.id.tv_description);
            TextView tvScoreAndPrice = holder.getView(R.id.tv_scroe_price);
            tvTime.setText(bean.getTime());
            tvPlace.setText(bean.getAddress());
            tvDescription.setText(bean.getContent());
            // The positional arguments fill in score and then price, so score "3" and price "200"
            // display as 扣3分，罚款200元.
            String scoreAndPrice = "扣%1$s分，罚款%2$s元";
            scoreAndPrice = String.format(scoreAndPrice, bean.getScore(), bean.getPrice());
            tvScoreAndPrice.setText(scoreAndPrice);
        }
    }
}
