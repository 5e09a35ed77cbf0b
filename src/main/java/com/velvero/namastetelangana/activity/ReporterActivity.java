package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Handles only the capture button through onClick; the submit button uses its own listener.
 */
public class ReporterActivity extends Activity implements View.OnClickListener {
	private static final int	TAKE_PHOTO_CODE	= 1;
	private EditText			mEditNews;
	private Button				mSubmitButtn;
	/**
	 * Request code sent with the camera intent and checked again in onActivityResult.
	 */
	final int					CAMERA_CAPTURE	= 1;
	private Uri					picUri;
	File						downloadedPic	= null;

	Intent						in;
	protected Context	context;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.reporter_screen );

		mEditNews = (EditText) findViewById( R.id.news_description );
		Button captureBtn = (Button) findViewById( R.id.capture_btn );
		captureBtn.setOnClickListener( this );

		mSubmitButtn = (Button) findViewById( R.id.submitbtn_reporter );
		mSubmitButtn.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				String mEmail = "submissions@newsdesk.example";
				String newsDescription = mEditNews.getText().toString();

				Intent i = new Intent( Intent.ACTION_SEND );
				i.setType( "image/png" );
				i.putExtra( Intent.EXTRA_EMAIL, new String[] { mEmail } );
				i.putExtra( Intent.EXTRA_TEXT, newsDescription );
				// The captured photo goes with the text; picUri is null until one is taken.
				i.putExtra( Intent.EXTRA_STREAM, picUri );
				// Each tap opens a chooser, so the user picks the sending app every time.
				startActivity( Intent.createChooser( i, "Send Email..." ) );

				// The text was already copied into the intent, so clearing the field doesn't
				// change what is sent.
				if ( mEditNews != null ) {
					mEditNews.setText( "" );
				}
			}
		} );
	}

	@Override
	public void onClick( View v ) {
		if ( v.getId() == R.id.capture_btn ) {
			// Thrown when no installed app handles image capture; a toast is shown instead of a
			// crash.
			try {
				// use standard intent to capture an image
				Intent captureIntent = new Intent( android.provider.MediaStore.ACTION_IMAGE_CAPTURE );
				// we will handle the returned data in onActivityResult
				startActivityForResult( captureIntent, CAMERA_CAPTURE );
			}
			catch ( ActivityNotFoundException anfe ) {
				// display an error message
				String errorMessage = "Whoops - your device doesn't support capturing images!";
				Toast toast = Toast.makeText( this, errorMessage, Toast.LENGTH_SHORT );
				toast.show();
			}
		}
	}

	/**
	 * Handle user returning from capturing an image using the camera
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// A cancelled capture, or one that returns no intent, leaves picUri unchanged.
		if ( resultCode == RESULT_OK ) {
			if ( requestCode == CAMERA_CAPTURE && data != null ) {
				// get the Uri for the captured image
				picUri = data.getData();
			}
		}
	}

}
