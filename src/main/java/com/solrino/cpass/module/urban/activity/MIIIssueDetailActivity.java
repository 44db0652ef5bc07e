/*
 * Shows one urban issue taken from the launching Intent: text fields and a colored status, a photo
 * grid, a list of voice clips and a grid of videos, each built from a comma-separated field of the
 * issue. Voice clips play in place through one shared MediaPlayer. Clips missing from the local
 * audio folder are first downloaded through the injected UrbanService and added to the list once
 * saved. Videos are listed at once but downloaded only when tapped, then opened in
 * VideoPlayActivity, and photos open ViewPhotoActivity. The static ViewPhotoFragment.LoadThumnail
 * flag is cleared on a photo tap and set back in onDestroy.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.BitmapUtil;
import com.solrino.core.utils.ScreenUtil;
import com.solrino.core.widget.CustomGridView;
import com.solrino.core.widget.CustomListView;
import com.solrino.cpass.R;
import com.solrino.cpass.app.AppConfig;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.firstpage.activities.ViewPhotoActivity;
import com.solrino.cpass.module.firstpage.fragments.ViewPhotoFragment;
import com.solrino.cpass.module.urban.adapter.UrbanDetailPhotoAdapter;
import com.solrino.cpass.module.urban.bean.AudioInfo;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;
import com.solrino.cpass.module.urban.bean.ImageInfo;
import com.solrino.cpass.module.urban.bean.VideoInfo;
import com.solrino.cpass.module.urban.net.UrbanService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MIIIssueDetailActivity extends BaseActivity{

	@Inject
	UrbanService server;
	@BindView(R.id.tv_common_toptitle)
	TextView topTitleTView;
	@BindView(R.id.tv_case_type)
	TextView caseTypeTView;
	@BindView(R.id.tv_status)
	TextView statusTView;
	@BindView(R.id.tv_time)
	TextView timeTView;
	@BindView(R.id.tv_content)
	TextView contentTView;
	@BindView(R.id.tv_address)
	TextView addressTView;
	@BindView(R.id.gv_photos)
	CustomGridView photosGView;
	private UrbanDetailPhotoAdapter urbanPhotoAdapter;
	@BindView(R.id.gv_videos)
	CustomGridView videosGView;
	@BindView(R.id.lv_audios)
	CustomListView audiosLView;
	//listview适配器
	AudioAdapter audioAdapter;
	//gridview视频适配器
	VideoAdapter videoAdapter;
	/**
	 * Backing lists of the video and audio adapters. Click handlers index them by the adapter
	 * position, so entries are only ever appended here.
	 */
	List<VideoInfo> videoList = new ArrayList<VideoInfo>();
	List<AudioInfo> audioList = new ArrayList<AudioInfo>();
	
    /**
     * Only one clip plays at a time: playRecord releases and replaces this player, and onDestroy
     * releases the last one.
     */
    private MediaPlayer mPlayer = null;
	/**
	 * Only processExtraData assigns this, and every init step dereferences it, so it must be set
	 * before init runs.
	 */
	GetIssueListResult.ResultEntity urbanIssueInfo;
    private List<ImageInfo> imagesList = new ArrayList<ImageInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_miiissue_detail);
		// Injection has to come before init because the download paths use server.
		// ButterKnife.bind must also precede init, since initViews writes to the bound views.
		DaggerAppComponent.builder().appModule(new AppModule(this)).netModule(new NetModule(this)).build().inject(this);
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void processExtraData() {
		// Reads the entity stored under the key UrbanIssueInfo. A missing extra leaves the field
		// null.
		urbanIssueInfo = (GetIssueListResult.ResultEntity)getIntent().getSerializableExtra("UrbanIssueInfo");
	}
	
	public void init(){
		// initListView must run before initData, because addAudioInfo, reached from initData,
		// calls notifyDataSetChanged on audioAdapter, which initListView creates.
		initViews();
		initListView();
		initData();
	}
	
	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		topTitleTView.setText("详情");
		caseTypeTView.setText(urbanIssueInfo.proTypeContent);
		timeTView.setText(urbanIssueInfo.createDate);
		contentTView.setText(urbanIssueInfo.proContent);
		addressTView.setText(urbanIssueInfo.proAddress);
		// Each proState code gets its own label, and three codes share the issue_status_done
		// color. Any other code leaves the status view as the layout set it.
		switch (urbanIssueInfo.proState) {
		case 1:
			statusTView.setText("未受理");
			statusTView.setTextColor(getResources().getColor(R.color.issue_status_undo));
			break;
		case 5:
			statusTView.setText("处理中");
			statusTView.setTextColor(getResources().getColor(R.color.issue_status_doing));
			break;
		case 4:
			statusTView.setText("已完成");
			statusTView.setTextColor(getResources().getColor(R.color.issue_status_done));
			break;
		case 3:
			statusTView.setText("不予受理");
			statusTView.setTextColor(getResources().getColor(R.color.issue_status_done));
			break;
		case 2:
			statusTView.setText("已回退");
			statusTView.setTextColor(getResources().getColor(R.color.issue_status_done));
			break;
		default:
			break;
		}
	}
	private void initListView(){
		audioAdapter = new AudioAdapter(MIIIssueDetailActivity.this,audioList);
		audiosLView.setAdapter(audioAdapter);
		
		audiosLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				// The flag is set before playback starts and cleared when playback completes or
				// setup throws, so the row animation follows the player. A new tap stops the row
				// that was playing.
				final AudioInfo info = audioList.get(position);
				for (AudioInfo other : audioList) {
					other.isPlaying = false;
				}
				info.isPlaying = true;
				audioAdapter.notifyDataSetChanged();
				// If setDataSource or prepare throws, the catch below clears the flag that was
				// just set, so the row stops animating.
				try {
					playRecord(info.audioPath, new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							info.isPlaying = false;
							audioAdapter.notifyDataSetChanged();
							
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					info.isPlaying = false;
					audioAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	private void initData(){
		final ArrayList<String> urlLists = new ArrayList<String>();
		int screenWidth = ScreenUtil.getScreenWidth(this);
		
		// Example at 1080 px width and density 3: itemWidth is 285, so colums = 1080/285 = 3, and
		// the margin is 3*((3-1)*10+20) = 120 px. That gives finnalWidth = (1080-120)/3 = 320. The
		// cast applies to the difference, and the division is integer.
		int itemWidth = (int) dptopx(95);
		int colums = screenWidth/itemWidth;
		photosGView.setNumColumns(colums);

		int finnalWidth = (int) (screenWidth-dptopx((colums-1)*10+20))/colums;
		photosGView.setColumnWidth(finnalWidth);
		
		// Each URL becomes one ImageInfo and is also added to urlLists at the same index, so a
		// grid position is the photo index handed to ViewPhotoActivity.
		if(!TextUtils.isEmpty(urbanIssueInfo.imges)){
			String[] images = urbanIssueInfo.imges.split(",");
			for (int i = 0; i < images.length; i++) {
				ImageInfo item = new ImageInfo();
				item.imageUrl = images[i];
				imagesList.add(item);
				urlLists.add(images[i]);
			}
		}
		urbanPhotoAdapter = new UrbanDetailPhotoAdapter(this, imagesList);
		urbanPhotoAdapter.setChildViewParams(finnalWidth, finnalWidth);
		photosGView.setAdapter(urbanPhotoAdapter);
		photosGView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Cleared before the viewer opens; onDestroy sets it back to true.
				ViewPhotoFragment.LoadThumnail = false;
				new PhotoOnclickListener(urlLists,urlLists.size(),position).onClick(view);
			}
		});
		
		//语音文件路径赋值
		if(!TextUtils.isEmpty(urbanIssueInfo.voices)){
			String[] voices = urbanIssueInfo.voices.split(",");
			for (int i = 0; i < voices.length; i++) {
				//file是否存在，存在直接addAudio
				//不存在先下载至sdk，下载完成后调用addaudio
				if(new File(AppConfig.URL_AUDIO_RECORD+"/"+getFileName(voices[i])).exists()){
					addAudioInfo(getFileName(voices[i]));
				}else{
					downloadAudios(voices[i]);
				}
			}
		}
		
		//视频文件路径赋值
		int videoitemWidth = (int) dptopx(160);
		int videocolums = screenWidth/videoitemWidth;
		videosGView.setNumColumns(videocolums);
		
		// With the same 1080 px at density 3: the item is 480 px, so videocolums = 2, and the
		// cells are (1080 - 3*30)/2 = 495 px.
		int videofinnalWidth = (int) (screenWidth-dptopx((videocolums-1)*10+20))/videocolums;
		videosGView.setColumnWidth(videofinnalWidth);
		
		videoAdapter = new VideoAdapter(this, videoList);
		videosGView.setAdapter(videoAdapter);
		// Set before the loop below adds any video, so no cell is laid out with the zero default
		// size.
		videoAdapter.setChildViewParams(videofinnalWidth, videofinnalWidth);
		videosGView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//已有本地路径直接播放，否则先下载
				final VideoInfo info = videoList.get(position);
				// videoPath is set either by the loop below or by downloadVideos. Without it, the
				// row shows its loading state until downloadVideos clears it.
				if(!TextUtils.isEmpty(info.videoPath)){
					goToPlayVideo(info.videoPath);
				}else if(!TextUtils.isEmpty(info.videoUrl)){
					info.isLoading = true;
					videoAdapter.notifyDataSetChanged();
					downloadVideos(info);
				}
			}
		});
		
		if(!TextUtils.isEmpty(urbanIssueInfo.videos)){
			String[] videos = urbanIssueInfo.videos.split(",");
			for (int i = 0; i < videos.length; i++) {
				//首次进入逻辑
				//本地根据文件名称进行查询，不存在走URL下载 存在直接点击调用播放器
				//下载的时候显示loading效果，下载完成去掉loading效果，修改path
				//再次点击，根据path回去播放
				if(new File(AppConfig.URL_VIDEO_RECORD+"/"+getFileName(videos[i])).exists()){
					VideoInfo videoInfo = new VideoInfo();
					videoInfo.videoUrl= videos[i];
					videoInfo.videoPath = AppConfig.URL_VIDEO_RECORD+"/"+getFileName(videos[i]);
					// The preview of every local video is built synchronously here, while initData
					// runs.
					videoInfo.preview = getVideoPreview(videoInfo.videoPath);
					videoList.add(videoInfo);
					videoAdapter.notifyDataSetChanged();
				}else{
					VideoInfo videoInfo = new VideoInfo();
					// No preview exists until the file is downloaded, and VideoAdapter then shows
					// an empty image.
					videoInfo.preview = null;
					videoInfo.videoUrl= videos[i];
					videoList.add(videoInfo);
					videoAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	 /**
	  * prepare() is synchronous, so start() can follow it directly. The player of an earlier tap
	  * is released first.
	  */
	 private void playRecord(String audioPath ,MediaPlayer.OnCompletionListener listener) throws IOException {
			if (mPlayer != null) {
				mPlayer.release();
			}
			mPlayer = new MediaPlayer();
			// An IOException from setDataSource or prepare propagates to the click handler, which
			// clears the row's playing flag.
			mPlayer.setDataSource(audioPath);
			mPlayer.prepare();
			mPlayer.start();
			mPlayer.setOnCompletionListener(listener);
	 }
	 
    /**
     * dp转换为px
     */
    private double dptopx(double dp){
        // For example, a density of 3.0 turns 95 dp into 285 px.
        float desity = getResources().getDisplayMetrics().density;
        return desity*dp;
    }
    
    private String getFileName(String path){
    	// For example, "a/b/c.amr" gives "c.amr", and a path without a slash is returned whole.
    	int separatorIndex = path.lastIndexOf("/");
    	return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }
    private void addAudioInfo(String filename){
    	
    	//获取文件播放时长
    	// create() gives null for a file it can't play; such an entry shows a length of 00:00.
    	MediaPlayer player = MediaPlayer.create(context, Uri.fromFile(new File(AppConfig.URL_AUDIO_RECORD + "/" + filename)));
		// getDuration returns milliseconds, which getDescStr turns into mm:ss.
		int time = 0;
		if (player != null) {
			time = player.getDuration();
			player.release();
		}
		String lenStr = getDescStr(time);
		AudioInfo audioInfo = new AudioInfo();
		// The same local path is later passed to playRecord as the data source.
		audioInfo.audioPath = AppConfig.URL_AUDIO_RECORD + "/" + filename;
		audioInfo.lenStr = lenStr;
		audioList.add(audioInfo);
		audioAdapter.notifyDataSetChanged();
    }
    
	private void downloadAudios(final String voice) {
		// The call is asynchronous through enqueue. A failed request adds no entry for that clip.
		server.download(voice).enqueue(new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					String filename = getFileName(voice);
					// saveInLocal reads and closes the body stream. Any exception here, including
					// a null body, is caught, and the clip is skipped.
					boolean isSuccess = saveInLocal(response.body().byteStream(), AppConfig.URL_AUDIO_RECORD, filename);
					if(isSuccess){
						addAudioInfo(filename);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				
			}
		});
	}
	private void goToPlayVideo(String filePath) {
		Intent intent = new Intent(MIIIssueDetailActivity.this, VideoPlayActivity.class);
		// The local file path travels as the Intent data URI.
		intent.setData(Uri.parse(filePath));
		startActivity(intent);
	}
	private void downloadVideos(final VideoInfo info) {
		// On success this stores videoPath, so the next tap plays the file directly, builds the
		// preview and starts playback at once. Every outcome clears isLoading and refreshes the
		// grid.
		server.download(info.videoUrl).enqueue(new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						String filename = getFileName(info.videoUrl);
						boolean isSuccess = saveInLocal(response.body().byteStream(), AppConfig.URL_VIDEO_RECORD, filename);
						if(isSuccess){
							info.videoPath = AppConfig.URL_VIDEO_RECORD + "/" + filename;
							info.preview = getVideoPreview(info.videoPath);
							goToPlayVideo(info.videoPath);
						}else{
							showShortToast("下载失败");
						}
						info.isLoading = false;
						videoAdapter.notifyDataSetChanged();
						
					} catch (Exception e) {
						e.printStackTrace();
						info.isLoading = false;
						videoAdapter.notifyDataSetChanged();
						showShortToast("下载失败");
					}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				info.isLoading = false;
				videoAdapter.notifyDataSetChanged();
				showShortToast("下载失败");
			}
		});
	}

	
	//获取视频预览图
	private Bitmap getVideoPreview(String videoPath){
		Bitmap bitmap = null;
	    try{
        // Asks for a 300x300 MINI_KIND thumbnail and rotates it 90 degrees. If the rotation
        // throws, the unrotated thumbnail is returned. If the thumbnail call throws, null is
        // returned.
        bitmap = BitmapUtil.getVideoThumbnail(videoPath,300,300, MediaStore.Video.Thumbnails.MINI_KIND);
        if(bitmap!=null){
            bitmap = BitmapUtil. rotaingImageView(90, bitmap);
        }
	    }catch (Exception e){
	        return bitmap;
	    }
	    return bitmap;
	}
	
	//计算录音长度
	private String getDescStr(int time) {
		String str = "";
		
		// For example, 125000 ms gives minute 2 and second 5, so "02:05", and 754000 ms gives
		// "12:34". Minutes are not wrapped into hours, so 3600000 ms gives "60:00".
		int minute = time / 60000;
		time = time % 60000;
		int second = time / 1000;
		
		if (minute == 0) {
			if (second < 10) {
				str = "00:0" + second;
			} else {
				str = "00:" + second;
			}
		} else {
			if (minute < 10) {
				if (second < 10) {
					str = "0" + minute + ":0" + second;
				} else {
					str = "0" + minute + ":" + second;
				}
			} else {
				if (second < 10) {
					str = minute + ":0" + second;
				} else {
					str = minute + ":" + second;
				}
			}
		}
		return str;
	}
	
	
	
	/**
	 * Grid cells take the size given to setChildViewParams, and initData passes the computed
	 * column width for both sides, so cells are square.
	 */
	class VideoAdapter extends CommonAdapter<VideoInfo> {
		
		private int itemWidth;
		private int itemHeight;
		public VideoAdapter(Context context, List<VideoInfo> list) {
			super(context, list);
		}
		public void setChildViewParams(int itemWidth, int itemHeight) {
			this.itemHeight = itemHeight;
			this.itemWidth = itemWidth;
		}
		@Override
		public void convert(ViewHolder viewHolder, VideoInfo item) {
			View view = viewHolder.getView(R.id.grid_item);
			view.getLayoutParams().width = itemWidth;
			view.getLayoutParams().height = itemHeight;
			//控制下载时的动画
			if(item.isLoading){
				viewHolder.setVisibility(R.id.pb_item_loading, View.VISIBLE).setVisibility(R.id.iv_item_play, View.GONE);
			}else{
				viewHolder.setVisibility(R.id.pb_item_loading, View.GONE).setVisibility(R.id.iv_item_play, View.VISIBLE);
			}
			
			// Passing null clears the image, so a reused row does not keep an earlier preview.
			if (item.preview != null) {
				viewHolder.setImageBitmap(R.id.iv_item_preview, item.preview);
			} else {
				viewHolder.setImageBitmap(R.id.iv_item_preview, null);
			}
		}

		@Override
		public int getItemLayoutResId() {
			return R.layout.item_urban_video;
		}

	}
	class AudioAdapter extends CommonAdapter<AudioInfo> {

		public AudioAdapter(Context context, List<AudioInfo> list) {
			super(context, list);
		}

		@Override
		public void convert(ViewHolder  viewHolder, AudioInfo item) {
			viewHolder.setText(R.id.c_item_length, item.lenStr);
			// The playing row gets the animation-list drawable and starts it. Other rows get the
			// static icon, which also replaces any running animation.
			if (item.isPlaying) {
				ImageView play = viewHolder.getView(R.id.iv_item_play);
				play.setImageResource(R.drawable.animation_list_voice_2);
				AnimationDrawable animator = (AnimationDrawable) play.getDrawable();
				animator.start();
			} else {
				viewHolder.setImageResource(R.id.iv_item_play, R.drawable.ic_urban_play_voice_normal);
			}
		}

		@Override
		public int getItemLayoutResId() {
			return R.layout.item_urban_audio_2;
		}

		
	}
	/**
	 * Builds its Intent once, with the URL list, the count and the tapped position. initData
	 * creates a new listener for each tap.
	 */
	private class PhotoOnclickListener implements View.OnClickListener{
    	Intent mIntent;
    	public PhotoOnclickListener(ArrayList<String> urlList, int photoCount, int currentPhotoPosition){
    		mIntent  = new Intent(MIIIssueDetailActivity.this,ViewPhotoActivity.class);
    		mIntent.putStringArrayListExtra("photoUrlList",urlList);
    		mIntent.putExtra("photoCount",photoCount);
    		mIntent.putExtra("currentPhoto", currentPhotoPosition);
    	}
		@Override
		public void onClick(View v) {
			startActivity(mIntent);
		}
    }
	
	/**
	 * Copies the stream into destDir/destFilename in 2 KB chunks. Returns true only after the full
	 * copy and flush. On IOException it deletes the partial file, shows a toast and returns false.
	 */
	private boolean saveInLocal(InputStream is,String destDir,String destFilename){
		int len;
		boolean success = false;
		InputStream input = null;
		FileOutputStream outputStream = null;
		byte[] buf = new byte[2048];
		try {
			File dir = new File(destDir);
			if(!dir.exists()){
				dir.mkdirs();
			}
			File file = new File(dir,destFilename);
			// input aliases the caller's stream, and the finally block closes it, so this method
			// takes ownership of is.
			input = is;
			outputStream = new FileOutputStream(file);
			while((len=input.read(buf))!=-1){
				outputStream.write(buf,0,len);
			}
			outputStream.flush();
			success = true;
		} catch (IOException e) {
			// Removes the partial file, so the exists() check in initData does not later treat it
			// as complete.
			new File(destDir, destFilename).delete();
			showShortToast("下载失败");
		}finally{
			try {
				if(input != null) {
					input.close();
				}
				if(outputStream !=null){
					outputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return success;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores the static flag cleared on a photo tap, and releases the player of the last
		// clip.
		ViewPhotoFragment.LoadThumnail = true;
		if (mPlayer != null) {
			mPlayer.release();
		}
	}
	
}
