/*
 * Shows a feed of TweetEntity posts in a RecyclerView and turns taps into new screens. Callers
 * append pages with notifyDataSetChange and reset with clearData, and getItemCount and every bind
 * read the single mDataList. Each bind uses either the post's own photo grid or the quoted-post
 * block, depending on isReTweet. It loads thumbnails into the image views laid out by
 * PhotoCotainer and attaches listeners that open WebViewActivity for profiles, post details and
 * links, or ViewPhotoActivity for a tapped photo. resolveTime builds the displayed time, and
 * getUrlList builds the list of larger photo addresses.
 */
package com.solrino.cpass.module.firstpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.solrino.cpass.R;
import com.solrino.cpass.module.firstpage.activities.ViewPhotoActivity;
import com.solrino.cpass.module.firstpage.activities.WebViewActivity;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntity;
import com.solrino.cpass.utils.TimeUtil;
import com.solrino.cpass.widget.ExtendedLinkify;
import com.solrino.cpass.widget.PhotoCotainer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeiBoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getDataList hands out this live list, so callers can read or change it, but a change made
     * that way is not drawn until a notify.
     */
    private List<TweetEntity> mDataList = new ArrayList<>();

    public List<TweetEntity> getDataList() {
        return mDataList;
    }

    private Context mContext;
    /**
     * Static copy of the context of the most recently built adapter, reachable without an
     * instance; each new adapter overwrites it.
     */
    public static Context sContext;

    public WeiBoAdapter(Context context) {
        mContext = context;
        sContext = mContext;
    }

    // 追加数据并刷新列表
    public void notifyDataSetChange(List<TweetEntity> dataList) {
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    // 清空原有的数据源
    public void clearData() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragments_within_first, parent, false);

        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headPortrait;
        TextView userName, createdAt, msgFrom, userText, reTweetUserName;
        PhotoCotainer mPhotoCotainer;
        LinearLayout reTweetCotainer;
        View footerView;
        PhotoCotainer mReTweetPhotoCotainer;
        LinearLayout ll_weibo_item;
        /**
         * Second constructor that appends an extra view at the end of the row. It casts itemView
         * to ViewGroup, so the row's root must be one; onCreateViewHolder uses only the
         * one-argument form.
         */
        public ViewHolder(View itemView, View footerView) {
            this(itemView);
            this.footerView = footerView;
            ((ViewGroup) itemView).addView(footerView);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            headPortrait = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            createdAt = (TextView) itemView.findViewById(R.id.tv_created);
            msgFrom = (TextView) itemView.findViewById(R.id.tv_msg_source);
            userText = (TextView) itemView.findViewById(R.id.tv_text);
            reTweetUserName = (TextView) itemView.findViewById(R.id.tv_retweet_user_name);
            mPhotoCotainer = (PhotoCotainer) itemView.findViewById(R.id.photo_container);
            mReTweetPhotoCotainer = (PhotoCotainer) itemView.findViewById(R.id.re_tweent_photo_container);
            reTweetCotainer = (LinearLayout) itemView.findViewById(R.id.re_tweet_container);
            ll_weibo_item = (LinearLayout) itemView.findViewById(R.id.ll_weibo_item);
        }

        /**
         * Sets visibility, text and listeners afresh on every call, because the holder may still
         * carry the state of an earlier post.
         */
        public void bindData(final ViewHolder viewHolder, final int position) {
            final TweetEntity entity = mDataList.get(position);
            viewHolder.ll_weibo_item.setOnClickListener(new detailWeiBoClickListener(false, entity));
            // For a repost the own-photo grid is hidden and the quoted block shows the original
            // author, text and photos. Taps inside that block open the original post (true), and
            // taps elsewhere on the row open the repost itself (false).
            if (entity.isReTweet()) {
                int k = 0;
                List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> picurls = entity.getOriginalPicUrls();
                int length = picurls.size();
                viewHolder.mPhotoCotainer.setVisibility(View.GONE);
                viewHolder.reTweetCotainer.setVisibility(View.VISIBLE);
                viewHolder.reTweetCotainer.setOnClickListener(new detailWeiBoClickListener(true, entity));
                viewHolder.reTweetUserName.setText(entity.getOriginalUserName() + " " + entity.getOriginalText());
                viewHolder.reTweetUserName.setOnClickListener(new detailWeiBoClickListener(true, entity));
                ExtendedLinkify.addLinks(viewHolder.reTweetUserName, Linkify.WEB_URLS);
                // initPhotoNum(length) shapes the grid, then the nested loop walks its rows and
                // their image views in order, with k as a running index into picurls. The grid
                // must therefore hold no more image views than picurls has entries: 3 photos need
                // at most 3 views, or get(k) throws IndexOutOfBoundsException.
                viewHolder.mReTweetPhotoCotainer.initPhotoNum(length);
                for (int i = 0; i < viewHolder.mReTweetPhotoCotainer.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) viewHolder.mReTweetPhotoCotainer.getChildAt(i);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        ImageView imageView = (ImageView) linearLayout.getChildAt(j);
                        // SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than
                        // the view's, and DiskCacheStrategy.ALL keeps both the source and the
                        // decoded result on disk.
                        Glide.with(mContext).load(picurls.get(k).getThumbnail_pic()).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
                        // Each photo's listener gets the full address list and its own index k, so
                        // the viewer opens at the tapped photo and can page through the rest.
                        ArrayList<String> urlList = getUrlList(picurls);
                        final int photoCount = urlList.size();

                        imageView.setOnClickListener(new PhotoOnclickListener(urlList, photoCount,
                                k));
                        k++;
                    }
                }
            } else {
                // Plain post: the quoted block is hidden, and the post's own photos fill
                // mPhotoCotainer with the same k walk.
                int k = 0;
                List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> picurls = entity.getPicUrls();
                int length = picurls.size();
                viewHolder.mPhotoCotainer.setVisibility(View.VISIBLE);
                viewHolder.reTweetCotainer.setVisibility(View.GONE);
                viewHolder.mPhotoCotainer.initPhotoNum(length);
                for (int i = 0; i < viewHolder.mPhotoCotainer.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) viewHolder.mPhotoCotainer.getChildAt(i);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        ImageView imageView = (ImageView) linearLayout.getChildAt(j);
                        Glide.with(mContext).load(picurls.get(k).getThumbnail_pic()).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);

                        final ArrayList<String> urlList = getUrlList(picurls);
                        final int photoCount = urlList.size();
                        imageView.setOnClickListener(new PhotoOnclickListener(urlList, photoCount,
                                k));

                        k++;
                    }
                }
            }
            Glide.with(mContext).load(entity.getHeadPortrait()).into(viewHolder.headPortrait);
            viewHolder.userName.setText(entity.getUserName());
            // resolveTime returns an empty string when parsing fails, so the time view can show
            // nothing.
            viewHolder.createdAt.setText(resolveTime(entity.getCreatedTime()));
            //点击微博内容放进去
            viewHolder.userText.setText(entity.getMainText());
            viewHolder.userText.setOnClickListener(new detailWeiBoClickListener(false, entity));

            //点击头像
            viewHolder.headPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(WebViewActivity.newIntent(mContext, "个人主页",
                            "http://m.weibo.cn/" + entity.getUseridstr()));
                }
            });
            //点击昵称
            viewHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(WebViewActivity.newIntent(mContext, "个人主页",
                            "http://m.weibo.cn/" + entity.getUseridstr()));
                }
            });

            // Links in the text become clickable, and the listener passed through a static
            // ExtendedLinkify method on every bind opens the tapped url in WebViewActivity with
            // type url_click.
            ExtendedLinkify.addLinks(viewHolder.userText, Linkify.WEB_URLS);
            ExtendedLinkify.setInClickLisener(new OnClickListener() {
                @Override
                public void onClick(String url) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("type", "url_click");
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);

                }
            });

            // msgFrom holds HTML; Html.fromHtml removes the markup, and the string concatenation
            // keeps only the plain text, dropping any link spans.
            viewHolder.msgFrom.setText("来自:" + Html.fromHtml(entity.getMsgFrom()));

        }


    }

    // 将时间字符串转换成显示用的文字
    public String resolveTime(String time) {
        SimpleDateFormat sdf;
        String times = "";
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        try {
            Date date = sdf.parse(sdf.format(new Date(time)));
            times = TimeUtil.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Maps each thumbnail to its larger-image address in the same order as picurls, so index k in
     * the list matches the k of the tapped image.
     */
    private ArrayList<String> getUrlList(List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> picurls) {
        List<String> urlList = new ArrayList<String>();

        for (int i = 0; i < picurls.size(); i++) {
            urlList.add(convertString(picurls.get(i).getThumbnail_pic()));
        }

        return (ArrayList<String>) urlList;
    }

    private String convertString(String source) {
        // Only the first occurrence is replaced: a path ending in thumbnail/a.jpg becomes
        // bmiddle/a.jpg.
        source = source.replaceFirst("thumbnail", "bmiddle");
        return source;
    }

    /**
     * The intent is built once, when the listener is made, so each tap launches with the list and
     * index captured at bind time.
     */
    private class PhotoOnclickListener implements View.OnClickListener {
        Intent mIntent = new Intent(mContext, ViewPhotoActivity.class);

        public PhotoOnclickListener(ArrayList<String> urlList, int photoCount, int currentPhotoPosition) {
            mIntent.putStringArrayListExtra("photoUrlList", urlList);
            mIntent.putExtra("photoCount", photoCount);
            mIntent.putExtra("currentPhoto", currentPhotoPosition);
        }

        @Override
        public void onClick(View v) {
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Callback that receives the url of a tapped link, used with ExtendedLinkify.
     */
    public interface OnClickListener {
        void onClick(String url);
    }

    /**
     * The flag chooses which post's ids build the detail address: true uses the reposted
     * original's user and status id strings, and false uses the post's own.
     */
    private class detailWeiBoClickListener implements View.OnClickListener {
        private boolean isClickOnReRegion = false;
        private TweetEntity mTweetEntity;

        public detailWeiBoClickListener(boolean isClickOnReRegion, TweetEntity tweetEntity) {
            this.isClickOnReRegion = isClickOnReRegion;
            this.mTweetEntity = tweetEntity;
        }

        @Override
        public void onClick(View v) {
            if (isClickOnReRegion) {
                mContext.startActivity(WebViewActivity.newIntent(mContext, "微博详情", "http://m" +
                        ".weibo.cn/" + mTweetEntity.getReTweetuseridstr() + "/" + mTweetEntity.getReTweetStatusidstr()));

            } else {
                mContext.startActivity(WebViewActivity.newIntent(mContext, "微博详情", "http://m" +
                        ".weibo.cn/" + mTweetEntity.getUseridstr() + "/" + mTweetEntity.getStatusidstr()));

            }
        }
    }
}
