/*
 * Lists device images from MediaStore in a four-column grid and returns the user's pick to the
 * caller. The activity reads "count" and "single" from its intent, hands them to
 * SelectPhotoFragment and puts that fragment into R.id.all_container. In single mode a tap ends
 * the screen at once, with the path in the "single_path" result extra. In multi mode taps toggle
 * PhotoItem.selected, and the right title button posts a PhotoSelectResult of the chosen paths on
 * EventCenter before finishing. The query drops rows whose files are gone or empty, and rows whose
 * names do not end in jpg, png, jpeg or bmp.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullGridFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.live.gift.EventCenter;
import app.live.gift.PhotoSelectRunnable;
import app.live.gift.PhotoSelectViewHelper;
import app.live.gift.ToastUtil2;

public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener {
	
	private SelectPhotoFragment photoFragment;
	private View leftButtonLayout,rightButtonLayout;
	/**
	 * Static, so each onCreate overwrites it for every instance; it defaults to 4 and is also the
	 * number shown in the limit toast.
	 */
	public static int maxCount = 4;
	private boolean singleChoice;
	
	public static class SelectPhotoFragment extends PullGridFragment<PhotoItem> {
		private List<PhotoItem> photos;
		/**
		 * Counts items turned on through toggleSelect; it is compared with limit to block further
		 * picks.
		 */
		private int selectedCount = 0;
		private int limit;
		private boolean singleChoice;
		@Override
		public int getLayoutId() {
			return R.layout.fans_photo_select;
		}
		
		
		@Override
		public void initView(View view) {
			
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			View view = super.onCreateView(inflater, container, savedInstanceState);
			setEmptyText(R.string.fans_select_picture_empty);
			return view;
		}
		public void setSingleChoice(boolean singleChoice) {
			this.singleChoice = singleChoice;
		}
		public void setLimit(int limit) {
			this.limit = limit;
		}
		@Override
		protected int getColumnCount() {
			return 4;
		}
		@Override
		protected void loadData(PullFragment.RefreshType type) {
			photos =  queryPhotos();
			setData(photos);
			setRefreshMode(PullToRefreshBase.Mode.DISABLED);
		}
		@Override
		protected int[] getLayoutIds() {
			return new int[]{R.layout.fans_photo_select_item};
		}
		@Override
		protected void bindItemView(View view, PhotoItem item, int position) {
			// Single mode binds without the selection mark, since a tap returns straight away.
			if(singleChoice) {
				PhotoSelectViewHelper.bindPhotoWithoutSelect(view, item);
			}else {
				PhotoSelectViewHelper.bindPhoto(view, item);
			}
		}
		
		@Override
		protected void onItemClicked(PhotoItem item) {
			if(singleChoice) {
				finishWithPath(item);
			}else {
				toggleSelect(item);
			}
		}
		private void finishWithPath(PhotoItem item) {
			Intent i = new Intent();
			i.putExtra("single_path", item.path);
			getActivity().setResult(Activity.RESULT_OK,i);
			getActivity().finish();
		}
		private void toggleSelect(PhotoItem item) {
			// A new pick is allowed only while selectedCount differs from limit, and taking a pick
			// back is always allowed. With limit 3 and three picked, tapping an unpicked item
			// shows the toast, but tapping a picked one drops the count to 2.
			if(limit != selectedCount || item.selected) {
				// The PhotoSelectRunnable is started on its own thread before the flag flips.
				new Thread(new PhotoSelectRunnable(this, item)).start();
				item.selected = item.selected ? false : true;
				if(item.selected) {
					selectedCount ++;
				}else {
					selectedCount --;
				}
				// Redraws the grid so the bound views show the new flag.
				notifyDataSetChanged();
			}else {
				ToastUtil2.showToast(getString(R.string.mbq_photoSelect_max_photo_toast, maxCount));
			}
		}
		//获取提交选中的图片
		public void submitSelected() {
			// Posts and finishes in one step; ReleaseActivity's onEventMainThread takes this
			// result type.
			List<String> paths = getSelectedPaths();
			PhotoSelectResult result = new PhotoSelectResult();
			result.paths = paths;
			EventCenter.getDefault().post(result);
			getActivity().finish();
		}
		private ArrayList<PhotoItem> queryPhotos() {
			ArrayList<PhotoItem> photos = new ArrayList<PhotoSelectActivity.PhotoItem>();
			try {
				// Only the file path and row id are read, and rows come back in ascending _ID
				// order.
				String[] projection = { MediaStore.Images.Media.DATA,MediaStore.Images.Media._ID };
				Cursor c = getActivity().getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
						null, null, MediaStore.Images.Media._ID);
				if(c != null && c.getCount() > 0) {
					while(c.moveToNext()) {
						PhotoItem item = new PhotoItem();
						int _id = c.getColumnIndex(MediaStore.Images.Media._ID);
						int colunm_index = c.getColumnIndex(MediaStore.Images.Media.DATA);
						File file = new File(c.getString(colunm_index));
						// A row whose file is missing or empty is deleted from MediaStore, not
						// just skipped. A row that lacks an image extension is only skipped.
						if (!file.exists() || file.length() == 0) {
							getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,MediaStore.Images.Media._ID+"="+ c.getString(_id), null);
							continue;
						}else if (!isImageFile(file.getName())) {
							continue;
						}else{
							item.path = c.getString(colunm_index);
						}
						photos.add(item);
					}
					c.close();
				}
			}catch (Exception e) {
				// A failure is only printed; whatever was collected so far is still reversed and
				// returned.
				e.printStackTrace();
			}
			// Reversing the ascending _ID order puts the highest id first.
			Collections.reverse(photos);
			return photos;
		}
		private List<String> getSelectedPaths() {
			List<String> paths = new ArrayList<String>();
			// Returns an empty list when nothing was loaded, so submitting before a load posts no
			// paths.
			if(photos == null || photos.size() == 0)
				return paths;
			for(PhotoItem item : photos) {
				if(item.selected) {
					paths.add(item.path);
				}
			}
			return paths;
		}
	} 
	public static class PhotoSelectResult {
		public List<String> paths = new ArrayList<String>();
	}
	
	public static class PhotoItem {
		public String path;
		public boolean selected = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_fragment_all);
		initViews();
		initData();
		// Read before the fragment is built, because setLimit copies the value into the fragment.
		maxCount = getIntent().getIntExtra("count", 4);
		
		singleChoice = getIntent().getBooleanExtra("single", false);
		photoFragment = new SelectPhotoFragment();
		photoFragment.setLimit(maxCount);
		photoFragment.setSingleChoice(singleChoice);
		
		// replace puts the new fragment into all_container in place of any fragment already there.
		getSupportFragmentManager().beginTransaction().replace(R.id.all_container, photoFragment).commit();
	}
	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		titleLeft = (TextView) findViewById(R.id.title_btn_right);
		leftButtonLayout = findViewById(R.id.title_btn_left_layout);
		rightButtonLayout = findViewById(R.id.title_btn_right_layout);
	}
	@Override
	protected void initData() {
		// Makes the right title button visible and sends clicks on both title buttons to onClick.
		rightButtonLayout.setVisibility(View.VISIBLE);
		rightButtonLayout.setOnClickListener(this);
		leftButtonLayout.setOnClickListener(this);
		titleCenter.setText(getString(R.string.mbq_photoSelect_title));
		titleLeft.setText(getString(R.string.mbq_photoSelect_right_text));
	
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout:
			// Submitting with nothing picked still posts a result, with an empty list, and closes
			// the screen.
			photoFragment.submitSelected();
			break;
		default:
			break;
		}
	}
	private static boolean isImageFile(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		// With no dot, idx is -1, so idx + 1 is 0 and the range check fails; a trailing dot leaves
		// an empty suffix. For "IMG.JPG", idx is 3 and the suffix "JPG" lowercases to "jpg", which
		// passes.
		int idx = fileName.lastIndexOf(".");
		if (idx + 1 <= fileName.length() && idx + 1 > 0) {
			String suffix = fileName.substring(idx + 1, fileName.length());
			if (!TextUtils.isEmpty(suffix)) {
				String lowerCaseSuffix = suffix.toLowerCase();
				return lowerCaseSuffix.equals("jpg")|| lowerCaseSuffix.equals("png")|| lowerCaseSuffix.equals("jpeg")|| lowerCaseSuffix.equals("bmp");
			}
		}
		return false;
	}
}
