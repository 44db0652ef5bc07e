/*
 * Shows the saved favourite routes read from the cache under TRAFFIC_COLLECTION; a tap opens the
 * route's detail screen, or deletes the entry while in edit mode. Dagger injection in onCreate has
 * to run before onCreateView, where ButterKnife binds the views and initCollectionList reads the
 * cache and wires the list. The isEdit flag decides both what a tap does and, through
 * ResultAdapter.convert, whether rows show a delete icon or an arrow, so changes to it are paired
 * with notifyDataSetChanged. Each deletion rewrites the cached list at once and plays an explosion
 * animation, and the list is refreshed when that animation ends. An ADD_COLLECTION event reloads
 * the list, and the back button posts BUS_EXIT.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseFragment;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.widget.viewexplosion.AnimatorStatusInterface;
import com.solrino.core.widget.viewexplosion.ExplosionField;
import com.solrino.core.widget.viewexplosion.factory.FallingParticleFactory;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.bean.SearchRouteResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficService;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MITCollectFragment extends BaseFragment {
    /**
     * Cache key for the saved route list; initCollectionList reads it, and every deletion rewrites
     * it or removes it.
     */
    public static final String TRAFFIC_COLLECTION = "traffic_collection";
    @Inject
    ACacheUtil acache;
    @Inject
    TrafficService server;

    @BindView(R.id.tv_edit)
    TextView editTView;
    @BindView(R.id.tv_finish)
    TextView finishTView;
    @BindView(R.id.lv_collect)
    ListView collectionListView;
    @BindView(R.id.rl_none)
    RelativeLayout noneRLay;
    ResultAdapter resultAdapter;
    List<SearchRouteResult.DataEntity> collectionList;
    ExplosionField explosionField;
    /**
     * Read at bind time by ResultAdapter.convert and by the item click listener; it starts false,
     * so taps open the detail screen.
     */
    boolean isEdit = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        // Fills acache and server before onCreateView, whose initCollectionList reads acache.
        DaggerAppComponent.builder().appModule(new AppModule(getActivity())).netModule(new NetModule(getActivity()))
                .build().inject(this);
        explosionField = new ExplosionField(getContext(), new FallingParticleFactory());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mitcollect, container, false);
        // Views must be bound before init, because initCollectionList sets the adapter and
        // visibility on them.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void init() {
        initCollectionList();
    }

    public void initCollectionList() {
        // A null or empty result leads to the empty-state branch below.
        collectionList = acache.getAsList(TRAFFIC_COLLECTION);
        if (collectionList != null && collectionList.size() != 0) {
            resultAdapter = new ResultAdapter(getActivity(), collectionList);
            collectionListView.setAdapter(resultAdapter);
            // Each reload, such as one after ADD_COLLECTION, installs a new adapter and listener
            // in place of the old ones.
            collectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes collectionList directly, since no header views are added to
                    // this ListView.
                    SearchRouteResult.DataEntity route = collectionList.get(position);
                    if (!isEdit) {
                        Intent intent = new Intent(getContext(), MITRouteDetailActivity.class);
                        intent.putExtra("Firstname", route.fistname);
                        intent.putExtra("Lastname", route.lastname);
                        intent.putExtra("Routecode", route.routecode);
                        intent.putExtra("Routename", route.routename);
                        intent.putExtra("Dir", route.dirtype);
                        startActivity(intent);
                    } else {
                        // DataEntity does not override equals, so remove matches by reference and
                        // drops the object that was tapped.
                        collectionList.remove(route);
                        showExplosionAnim(view);
                        // Removing the last entry deletes the cache key instead of storing an
                        // empty list, and leaves edit mode with the buttons back to Edit.
                        if (collectionList.size() == 0) {
                            acache.removeList(TRAFFIC_COLLECTION);
                            isEdit = false;
                            editTView.setVisibility(View.VISIBLE);
                            finishTView.setVisibility(View.GONE);
                        } else {
                            // The whole remaining list is written back under the same key, so the
                            // cache matches what is shown.
                            acache.put(TRAFFIC_COLLECTION, collectionList);
                        }
                    }
                }
            });
            resultAdapter.notifyDataSetChanged();
            editTView.setVisibility(View.VISIBLE);
            noneRLay.setVisibility(View.GONE);
        } else {
            // With nothing saved the Edit button is hidden, and the tv_edit handler also refuses
            // to enter edit mode on an empty list.
            editTView.setVisibility(View.GONE);
            noneRLay.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCollectionEvent(CommonEvent event) {
        // Other codes are ignored; ThreadMode.MAIN lets the reload touch views whatever thread
        // posted the event.
        if (event.code == EventCode.ADD_COLLECTION) {
            Log.i("123456", "addCollectionEvent");
            initCollectionList();
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(new CommonEvent<Object>(EventCode.BUS_EXIT));
                break;
            case R.id.tv_edit:
                // The guard also ensures resultAdapter exists, because initCollectionList creates
                // it whenever the list is non-empty.
                if (collectionList != null && collectionList.size() != 0) {
                    isEdit = true;
                    editTView.setVisibility(View.GONE);
                    finishTView.setVisibility(View.VISIBLE);
                    resultAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_finish:
                // The refresh takes effect on the next layout pass, after isEdit is cleared below,
                // so the rows redraw with arrows instead of delete buttons.
                resultAdapter.notifyDataSetChanged();
                isEdit = false;
                finishTView.setVisibility(View.GONE);
                if (collectionList != null && collectionList.size() != 0) {
                    editTView.setVisibility(View.VISIBLE);
                } else {
                    noneRLay.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showExplosionAnim(View view) {
        if (explosionField != null) {
            // The rows are refreshed only when the animation ends, so the removed row's view stays
            // on screen while it explodes; if the list is then empty, the empty-state layout
            // appears.
            explosionField.addAnimatorListener(new AnimatorStatusInterface() {
                @Override
                public void animStart(View view, Animator animator) {

                }

                @Override
                public void animEnd(View view, Animator animator) {
                    if (collectionList.size() == 0) {
                        noneRLay.setVisibility(View.VISIBLE);
                    }
                    resultAdapter.notifyDataSetChanged();
                }
            });
            explosionField.explode(view);
        }
    }

    class ResultAdapter extends CommonAdapter<SearchRouteResult.DataEntity> {

        public ResultAdapter(Context mContext, List<SearchRouteResult.DataEntity> mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_collection_list;
        }

        @Override
        public void convert(ViewHolder holder, SearchRouteResult.DataEntity dataEntity) {
            holder.setText(R.id.route_name, dataEntity.routename).
                    setText(R.id.first_station_name, dataEntity.fistname).
                    setText(R.id.last_station_name, dataEntity.lastname);
            // 如果处于编辑状态，则显示删除按钮且隐藏箭头按钮，否则显示箭头按钮且隐藏删除按钮
            holder.setVisibility(R.id.delete_collection, isEdit ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.enter_detail, !isEdit ? View.VISIBLE : View.GONE);
        }
    }
}
