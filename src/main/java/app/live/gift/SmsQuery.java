/*
 * Reads the body and id of each row of a caller-given content URI, newest first by date, into
 * SmsInfo holders. SmsReader binds an Activity and a URI once, and readSms runs the query and
 * returns the collected rows.
 */
package app.live.gift;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SmsQuery {	
	public static class SmsInfo{		
        private String body;
        private int id;
		
        public String getText(){
			return body;
		}
		
		public int getId(){
			return this.id;
		}
		
		public void set(String body, int id){
			this.body = body;
			this.id = id;
		}
	}
	
    public static class SmsReader {
    	private Activity activity;
        private Uri	uri;
    	List<SmsInfo> smsList = new ArrayList<SmsInfo>();

    	public SmsReader(Activity activity, Uri uri) {
			this.activity = activity;
			this.uri = uri;
		}
        
    	public List<SmsInfo> readSms(){
    	    String[] projectionSms = new String[] {"_id", "body", "date"}; 
        	Cursor smsCursor = null;
        	try{
        		 
                // A failed query is logged and leaves the cursor null, which the next check turns
                // into an empty list.
                smsCursor = activity.getContentResolver().query(uri, projectionSms, null, null, "date desc");
            }catch(Exception e){
            	Log.e("UdbSmsInfo", e.toString());
            }
        	
            if(smsCursor == null){
            	Log.e("UdbSmsInfo", "cursor is null!");
            	return new ArrayList<SmsQuery.SmsInfo>();
            }
            
            int idxBody = smsCursor.getColumnIndex("body");
            int idxId = smsCursor.getColumnIndex(BaseColumns._ID);
            
            while(smsCursor.moveToNext()){
            	SmsInfo smsInfo = new SmsInfo();  
            	smsInfo.set(smsCursor.getString(idxBody), smsCursor.getInt(idxId));  
            	// Rows go into the smsList field, which is never cleared, and that same list is
            	// returned, so a second call appends the rows again.
            	smsList.add(smsInfo);
            }

            smsCursor.close();
    		return smsList;
    		
    	}
    }

}
