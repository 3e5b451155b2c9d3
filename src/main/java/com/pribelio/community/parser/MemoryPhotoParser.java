package com.pribelio.community.parser;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.pribelio.base.log.Logger;
import com.pribelio.base.parser.RawParser;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.model.LocalFriendAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists JPEG paths under /DCIM/Camera from external storage, newest first.
 */
public class MemoryPhotoParser implements RawParser{
	
	private String logTag = "MemoryPhotoQuery";
	/**
	 * Kept across calls and grows by pageSize on each call with a non-empty URL, giving 9, then
	 * 19, then 29. Below zero means no cap.
	 */
	private int limit = -1;
	private int pageSize=10;
	
	private void notifyMediaScanner(Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        intent.setData(uri);
        context.sendBroadcast(intent);
	}

	@Override
	public String getType() {
		return LocalFriendAction.GetPhoto.name();
	}
	
	public List parseList(Context ctx, RequestConfig request, String rawData){	
		
		notifyMediaScanner(ctx);		
		// The URL field holds the date_added lower bound, not an address. When it is empty or
		// unreadable the bound is "0".
		if (request != null && StringUtils.isNotEmpty(request.getUrl()) ) {
			limit = limit + pageSize;			
		}
		final List photos = new ArrayList();
		
		final Uri uri = Media.EXTERNAL_CONTENT_URI;
		
	    Logger.debug(logTag, "mImageUri = "+uri.getPath());
		
		String sortOrder = Media.DATE_TAKEN;	
		
		String lastDate = "0" ;
		try {
			lastDate = request.getUrl();
			if (StringUtils.isEmpty(lastDate)) {
				lastDate  = "0";
			}
		}catch (Exception ex){			
		}
		
		String addRecentLimit =  "mime_type=? and date_added>?";
		
        Cursor cursor = ctx.getContentResolver().query(uri,
        		null,
        		addRecentLimit,
                new String[] { "image/jpeg", lastDate }, sortOrder);
        
        // realCount counts every row visited, including ones outside /DCIM/Camera, so a page can
        // return fewer than limit paths.
        if (cursor.moveToLast()) {
		        final int count = cursor.getCount();		
		        
			    String picPath="";	
		        int realCount = 0;
		       
		        // walk from the newest row backwards until the limit is reached
		        do {	        	
				        realCount++;		
				        picPath = cursor.getString(cursor.getColumnIndex(Media.DATA));
				        if ( picPath.contains("/DCIM/Camera")){
				        	photos.add( picPath );							        
				        }				        
			
				} while (cursor.moveToPrevious() && (limit >=0 ?  (realCount < limit ): true) );
        }	
		cursor.close();
        
		return photos;
	}

	@Override
	public Object parse(Context ctx, RequestConfig request, String rawData) {			
		return this.parseList(ctx, request, rawData);
	}

}
