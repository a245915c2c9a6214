/*
 * Converts pixels between AIR's FREBitmapData buffers and Android Bitmaps in both directions,
 * swapping the red and blue channels each way with a ColorMatrix filter. Each read or write of the
 * native buffer sits between acquire and release. Every FREBitmapData call goes through a static
 * wrapper that logs it, then either skips the call when the "com.adobe" SDK is disabled (returning
 * 0 or an empty buffer where a value is needed) or times the real call. The two public converters
 * share no state.
 */
package com.elsarix.extension.flurry.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.adobe.fre.FREBitmapData;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.nio.ByteBuffer;

public class FREImageUtils 
{

	
	    public static Bitmap getFREObjectAsBitmap( FREBitmapData object )
	    throws Exception
	    {
			safedk_FREBitmapData_acquire_896db9b28d71bf0aede06a4b632180e6( object );
			
			// If the wrappers return 0 because the SDK is disabled, createBitmap rejects the zero
			// size with IllegalArgumentException, which reaches the caller.
			Bitmap bmp = Bitmap.createBitmap( safedk_FREBitmapData_getWidth_d3d5f88e96ba60e69341037ec0b9815d( object ), safedk_FREBitmapData_getHeight_921ad4fa00ced68c8aa23437e46e4f95( object ), Bitmap.Config.ARGB_8888);
			// The buffer is copied byte for byte as ARGB_8888, so it must hold at least
			// width*height*4 bytes. The channel order is corrected below.
			bmp.copyPixelsFromBuffer( safedk_FREBitmapData_getBits_0813362dbf71995f44dc2b262aa501d9( object ));
			
			// Released as soon as the pixels are copied, because everything after this works only
			// on the Java-side bitmap.
			safedk_FREBitmapData_release_aafe0cfe62810a977a8df25bf65e4396( object );
			
			
			// Swap the red and blue channels
			ColorMatrix colorMatrix = new ColorMatrix(
				new float[] {
					0, 0, 1, 0, 0, 
					0, 1, 0, 0, 0, 
					1, 0, 0, 0, 0, 
					0, 0, 0, 1, 0
				}
	    	);
	    	
	    	// Matrix rows produce R, G, B and A in turn: the first row moves blue into red, the
	    	// third moves red into blue, and green and alpha pass through. For example, R=10,
	    	// G=20, B=30, A=255 becomes R=30, G=20, B=10, A=255.
	    	ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter( colorMatrix );
	    	
	        Canvas canvas = new Canvas( bmp );
	        Paint paint = new Paint();
	        paint.setColorFilter( colorFilter );
	        // The bitmap is drawn onto its own canvas, so the filtered pixels overwrite the
	        // originals in place.
	        canvas.drawBitmap( bmp, 0f, 0f, paint );
	    	
	    	
	        return bmp;
	    }

		
		public static void drawBitmapToBitmapData(Bitmap bitmap, FREBitmapData bitmapData)
	    {
			// Swap the red and blue channels
	    	ColorMatrix colorMatrix = new ColorMatrix(
				new float[] {
					0, 0, 1, 0, 0, 
					0, 1, 0, 0, 0, 
					1, 0, 0, 0, 0, 
					0, 0, 0, 1, 0
				}
	    	);
	    	
	    	ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter( colorMatrix );
	    	
            try
            {
	            // The swap is drawn into a new bitmap, which leaves the caller's bitmap unchanged.
	            // It happens before acquire, so the native buffer is held only for the copy.
	            Bitmap encodingBitmap = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
	            Canvas canvas = new Canvas(encodingBitmap);
	            Paint paint = new Paint();
	            paint.setColorFilter( colorFilter );
	            canvas.drawBitmap( bitmap, 0, 0, paint );
	            
                safedk_FREBitmapData_acquire_896db9b28d71bf0aede06a4b632180e6( bitmapData );
                
                // The target buffer needs room for width*height*4 bytes of the source bitmap, or
                // copyPixelsToBuffer throws.
                encodingBitmap.copyPixelsToBuffer( safedk_FREBitmapData_getBits_0813362dbf71995f44dc2b262aa501d9( bitmapData ) );
                
                safedk_FREBitmapData_release_aafe0cfe62810a977a8df25bf65e4396( bitmapData );
            }
            catch (Exception e)
            {
                // Any failure here, including one raised through the wrappers, is only printed, so
                // the caller gets no sign that nothing was written.
                e.printStackTrace();
            }

	    }	
	    

		// SafeDK wrappers: log the call, skip it when the SDK is disabled, and measure its time

		public static void safedk_FREBitmapData_acquire_896db9b28d71bf0aede06a4b632180e6( FREBitmapData data )
		{
			try
			{
				Logger.d( "AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREBitmapData;->acquire()V" );
				// When the SDK is disabled, the real acquire is skipped, and so are the getBits
				// and release calls that follow in the same sequence.
				if (!DexBridge.isSDKEnabled( "com.adobe" ))
				{
					return;
				}
				StartTimeStats instance = StartTimeStats.getInstance();
				instance.startMeasure( "com.adobe", "Lcom/adobe/fre/FREBitmapData;->acquire()V" );
				data.acquire();
				instance.stopMeasure( "Lcom/adobe/fre/FREBitmapData;->acquire()V" );
			}
			catch (Throwable thrown)
			{
				// Written as a throw of the returned value so the compiler sees the method end
				// here. sneakyThrow itself throws first.
				throw sneakyThrow( thrown );
			}
		}


		public static ByteBuffer safedk_FREBitmapData_getBits_0813362dbf71995f44dc2b262aa501d9( FREBitmapData data )
		{
			try
			{
				Logger.d( "AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREBitmapData;->getBits()Ljava/nio/ByteBuffer;" );
				if (!DexBridge.isSDKEnabled( "com.adobe" ))
				{
					return (ByteBuffer) DexBridge.generateEmptyObject( "Ljava/nio/ByteBuffer;" );
				}
				StartTimeStats instance = StartTimeStats.getInstance();
				instance.startMeasure( "com.adobe", "Lcom/adobe/fre/FREBitmapData;->getBits()Ljava/nio/ByteBuffer;" );
				ByteBuffer bits = data.getBits();
				instance.stopMeasure( "Lcom/adobe/fre/FREBitmapData;->getBits()Ljava/nio/ByteBuffer;" );
				return bits;
			}
			catch (Throwable thrown)
			{
				throw sneakyThrow( thrown );
			}
		}


		public static int safedk_FREBitmapData_getHeight_921ad4fa00ced68c8aa23437e46e4f95( FREBitmapData data )
		{
			try
			{
				Logger.d( "AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREBitmapData;->getHeight()I" );
				if (!DexBridge.isSDKEnabled( "com.adobe" ))
				{
					return 0;
				}
				StartTimeStats instance = StartTimeStats.getInstance();
				instance.startMeasure( "com.adobe", "Lcom/adobe/fre/FREBitmapData;->getHeight()I" );
				int height = data.getHeight();
				instance.stopMeasure( "Lcom/adobe/fre/FREBitmapData;->getHeight()I" );
				return height;
			}
			catch (Throwable thrown)
			{
				throw sneakyThrow( thrown );
			}
		}


		public static int safedk_FREBitmapData_getWidth_d3d5f88e96ba60e69341037ec0b9815d( FREBitmapData data )
		{
			try
			{
				Logger.d( "AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREBitmapData;->getWidth()I" );
				if (!DexBridge.isSDKEnabled( "com.adobe" ))
				{
					return 0;
				}
				StartTimeStats instance = StartTimeStats.getInstance();
				instance.startMeasure( "com.adobe", "Lcom/adobe/fre/FREBitmapData;->getWidth()I" );
				int width = data.getWidth();
				instance.stopMeasure( "Lcom/adobe/fre/FREBitmapData;->getWidth()I" );
				return width;
			}
			catch (Throwable thrown)
			{
				throw sneakyThrow( thrown );
			}
		}


		public static void safedk_FREBitmapData_release_aafe0cfe62810a977a8df25bf65e4396( FREBitmapData data )
		{
			try
			{
				Logger.d( "AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREBitmapData;->release()V" );
				if (!DexBridge.isSDKEnabled( "com.adobe" ))
				{
					return;
				}
				StartTimeStats instance = StartTimeStats.getInstance();
				instance.startMeasure( "com.adobe", "Lcom/adobe/fre/FREBitmapData;->release()V" );
				data.release();
				instance.stopMeasure( "Lcom/adobe/fre/FREBitmapData;->release()V" );
			}
			catch (Throwable thrown)
			{
				throw sneakyThrow( thrown );
			}
		}


		// Rethrows any throwable, checked or not, without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
		{
			// T is inferred as RuntimeException at each call site, so checked exceptions from
			// FREBitmapData pass up without a throws clause.
			throw (T) thrown;
		}

}
