/*
 * Connects a Unity game to the vivo ad SDK. Unity sends JSON commands through showAd and hideAd.
 * The class loads, shows and reloads regular and native banners, native ads, native and regular
 * interstitials, and rewarded videos, and reports load, play and reward events back to Unity as
 * JSON through UnityPlayer.UnitySendMessage. All state lives on one lazily created instance. SDK
 * calls and view changes are posted to the UI thread, while delayed loads, retries and banner
 * refreshes run on a shared scheduled pool. Ads start only after startInitPolling's poll calls
 * initAds once, and a showing native ad keeps the bottom banner slot empty.
 */
package com.vivo.ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gameanalytics.sdk.GameAnalytics;
import com.unity3d.player.Logger;
import com.unity3d.player.MyApplication;
import com.unity3d.player.NativeInterActivity;
import com.unity3d.player.R;
import com.unity3d.player.SharedPreferencesUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.Utils;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdManager {

	private static final int RC_LEADERBOARD_UI = 9004;

	Activity activity;
	/**
	 * Captured when getInstance first builds the instance and returned unchanged by getTimestamp.
	 */
	long timestamp = System.currentTimeMillis();
	/**
	 * Five-thread pool for the init poll, the delayed first loads, the retry backoff and the
	 * banner rotation timer. These tasks read and write the same fields as the UI-thread
	 * callbacks.
	 */
	public ScheduledExecutorService service = Executors.newScheduledThreadPool(5);

	/**
	 * Both flags must be true before the init poll calls initAds. consentFlag already starts true,
	 * so in practice startInitPolling alone opens the gate.
	 */
	boolean consentFlag = true;
	boolean paramFlag = false;
	/**
	 * Handle of the polling task, kept so the task can cancel itself once it has posted initAds.
	 */
	ScheduledFuture initSf = null;

	/**
	 * Taken from the optional adPlace field of the last showAd message. It is appended to the
	 * reward-shown event id, and the value "Finish" moves the native ad to the screen centre.
	 */
	String placement = "";

	boolean isNativeAdShowing = false;
	/**
	 * Set when a native ad is requested before one has loaded, so that initNativeAd shows it as
	 * soon as it is ready. It is cleared by showNativeAd and by hideAd for non-banner types.
	 */
	boolean isNativeAdAutoShow = false;
	/**
	 * Position of the native ad: 0 centres it and -1 docks it at the bottom centre.
	 */
	int nativePos = -1;

	/**
	 * Picks which interstitial kind showAd prefers: 1 tries the native interstitial first, 2 tries
	 * the regular one first.
	 */
	int nextInterId = 1;

	DecimalFormat df = new DecimalFormat("0.00");

	JSONObject commonInfo = null;

	private static AdManager instance;

	/**
	 * FuncName plays no part in the call; every message goes to the ReceiveMessage method of the
	 * Unity object named SDKSupervisorDemo.
	 */
	public static void SendMessage2u3d(String FuncName, String Msg) {
		Logger.d("","SendMessage2u3d " + Msg);
		UnityPlayer.UnitySendMessage("SDKSupervisorDemo", "ReceiveMessage", Msg);
	}

	public void consent() {
		consentFlag = true;
	}

	/**
	 * The first caller's activity is kept for the life of the process, and activities passed on
	 * later calls are ignored. The method is synchronized so concurrent first calls still create
	 * only one instance.
	 */
	public static synchronized AdManager getInstance(Activity activity) {
		if(instance == null) {
			instance = new AdManager();
			instance.activity = activity;
		}
		return instance;
	}

	/**
	 * Checks once a second, starting one second after the call. On the first tick that finds both
	 * flags set, it posts initAds to the UI thread and cancels its own future runs.
	 */
	public void startInitPolling() {
		paramFlag = true;
		initSf = service.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				if(paramFlag && consentFlag) {
					instance.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							initAds();
						}
					});
					// The cancel follows the post, so initAds has already been queued; initAds
					// also returns at once on a repeat call because of isAdsInit.
					try {
						if(initSf != null) {
							initSf.cancel(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, 1, 1, TimeUnit.SECONDS);
	}

	/**
	 * Sends msgType 10 with the purchase index parsed as an int. A non-numeric pIndex throws
	 * NumberFormatException, which is caught, so no message reaches Unity.
	 */
	public void buyResult(String pIndex, int pStatus) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("msgType", 10);
			jo.put("adType", 0);
			jo.put("payId", Integer.parseInt(pIndex));
			jo.put("payStatus", pStatus);
			jo.put("function", "receivedAdMsg");
			SendMessage2u3d("ReceiveMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * msgType 1 tells Unity to grant a reward; the reward path calls it as adReward(2, 1) from
	 * onRewardVerify.
	 */
	public void adReward(int adType, int reward) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("msgType", 1);
			jo.put("adType", adType);
			jo.put("reward", reward);
			jo.put("function", "receivedAdMsg");
			SendMessage2u3d("receivedAdMsg", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * msgType 2 play-status report with adPlatform fixed at 0. Callers pass 1 when an ad is shown
	 * and 0 when it closes or cannot be shown.
	 */
	public void adStatus(int adType, int adPlayStatus) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("msgType", 2);
			jo.put("adType", adType);
			jo.put("adPlatform", 0);
			jo.put("adPlayStatus", adPlayStatus);
			jo.put("function", "receivedAdMsg");
			SendMessage2u3d("ReceiveMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ad unit ids handed to AdParams.Builder. The two native-banner ids also act as keys in the
	 * banners maps and as the markers that decide showingIndex and the fallback chain.
	 */
	String bannerId = "YOUR_BANNER_AD_ID";
	String interstitialId = "YOUR_INTERSTITIAL_AD_ID";
	String rewardVideoId = "YOUR_REWARD_VIDEO_AD_ID";
	String nativeId = "YOUR_NATIVE_AD_ID";
	String nativeInterId = "YOUR_NATIVE_AD_ID";
	String nativeBannerSmallId = "YOUR_NATIVE_BANNER_SMALL_AD_ID";
	String nativeBanner3ImageId = "YOUR_NATIVE_BANNER_3IMAGE_AD_ID";

	/**
	 * Makes initAds run once. isPremium is cached here and in showAd once it is true, while
	 * refreshBanner reads the stored value again on every call.
	 */
	boolean isAdsInit = false;
	boolean isPremium = false;

	/**
	 * Premium users (the "isPremium" boolean in preference file "ffyyinfo") get only the rewarded
	 * video. Everyone else also gets the interstitial, the native interstitial and, after a
	 * 5-second delay, the small native banner, which starts the banner rotation.
	 */
	public void initAds() {
		if(isAdsInit) {
			return;
		}
		if(!isPremium) {
			isPremium = SharedPreferencesUtils.getBoolean(instance.activity,"ffyyinfo","isPremium");
		}

		Logger.d(this,"huawei ad params bannerId "+bannerId+" interstitialId "+interstitialId+" rewardVideoId "+rewardVideoId+" nativeId "+nativeId+" "+nativeBannerSmallId+" isPremium "+isPremium);

		if(!isPremium) {
			service.schedule(new Runnable() {
				@Override
				public void run() {
					initNativeBannerAd(nativeBannerSmallId);
				}
			}, 5, TimeUnit.SECONDS);

			initInterstitialAd(false);

			initNativeInterAd();
		}

		// The rewarded video loads for premium users too, because a reward is something the player
		// asks for.
		initReward(false);

		isAdsInit = true;
	}
	/**
	 * Which kind of banner holds the bottom slot: 0 none yet, 1 regular banner, 2 three-image
	 * native banner, 3 small native banner. addBanner and showNativeBannerAd set it, and
	 * refreshBanner, onlyShowBanner and hideAd branch on it.
	 */
	int showingIndex = 0;
	ScheduledFuture refreshBannerTaskSF = null;
	/**
	 * Bit 1 is set when the regular banner reports ready and is reset to 0 whenever that banner is
	 * destroyed.
	 */
	int bannerLoadedStatus = 0;

	/**
	 * Cancels any pending refresh first, so at most one refresh is queued. Every banner show calls
	 * it with 15, which rotates the slot 15 seconds later.
	 */
	public void refreshBannerTask(int second) {
		Logger.d("","refreshBannerTask second "+second+" ad now "+showingIndex);

		cancelRefreshBannerTask();

		this.refreshBannerTaskSF = this.service.schedule(new Runnable() {
            @Override
            public void run() {
                refreshBanner();
            }
        }, second, TimeUnit.SECONDS);

	}

	public void cancelRefreshBannerTask() {
		if(refreshBannerTaskSF != null && !refreshBannerTaskSF.isCancelled()) {
			refreshBannerTaskSF.cancel(true);
		}
	}

	/**
	 * Restores the banner kind shown last. showNativeBannerAd never sets hasBannerShow, so for
	 * index 2 or 3 the check below is still true and refreshBanner also runs. That immediately
	 * rotates to the next kind; with index 0 nothing matches and nothing happens.
	 */
	public void onlyShowBanner() {
		if(hasBannerShow) {
			return;
		}
		if(showingIndex == 1) {
			addBanner();
		} else if(showingIndex == 2) {
			showNativeBannerAd(nativeBanner3ImageId);
		} else if(showingIndex == 3) {
			showNativeBannerAd(nativeBannerSmallId);
		}

		if(!hasBannerShow) {
			Logger.d(this,"now no banner init now");
			refreshBanner();
		}
	}

	/**
	 * Called from pool threads by timers and from click and close callbacks. Each step only starts
	 * the next load; the new ad takes the slot when its onAdReady fires.
	 */
	public void refreshBanner() {
		isPremium = SharedPreferencesUtils.getBoolean(instance.activity,"ffyyinfo","isPremium");
		if(isPremium) {
			return;
		}

		// rotate: banner -> small native banner -> 3-image native banner -> banner
		if(showingIndex == 1) {
			// The old ad is destroyed rather than hidden, so the next time this kind comes round
			// it is loaded fresh.
			removeBanner(true);
			initNativeBannerAd(nativeBannerSmallId);
		} else if(showingIndex == 2) {
			removeNativeBannerAd(nativeBanner3ImageId, true);
			initBanner();
		} else if(showingIndex == 3) {
			removeNativeBannerAd(nativeBannerSmallId, true);
			initNativeBannerAd(nativeBanner3ImageId);
		}
	}
	UnifiedVivoBannerAd vivoBannerAd = null;

	View vivoBannerAdView = null;
	/**
	 * Builds a new SDK banner on each call, destroying the previous one on the UI thread first.
	 * The SDK's own 15-second refresh is separate from refreshBannerTask.
	 */
	public void initBanner() {
		Logger.d(this,"initBanner");
		AdParams.Builder builder = new AdParams.Builder(bannerId);
		builder.setRefreshIntervalSeconds(15);

		AdParams adParams = builder.build();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(vivoBannerAd != null) {
						vivoBannerAd.destroy();
						bannerLoadedStatus = 0;
					}

					vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, new UnifiedVivoBannerAdListener() {
						@Override
						public void onAdReady(View view) {
							Logger.d("Banner","execute");
							vivoBannerAdView = view;
							bannerLoadedStatus |= 1;

							// A ready banner goes on screen at once, unless a native ad is
							// showing, in which case addBanner backs off.
							addBanner();
						}

						@Override
						public void onAdFailed(VivoAdError vivoAdError) {
							Logger.d("Banner","execute "+vivoAdError.toString());
							logDesignEvent("Load_Ads_Fail_Banner","");

							// A failed regular banner hands over to the small native banner 10
							// seconds later, which closes the loop of the native-banner fallback
							// chain.
							service.schedule(new Runnable() {
								@Override
								public void run() {
									initNativeBannerAd(nativeBannerSmallId);
								}
							}, 10, TimeUnit.SECONDS);
						}

						@Override
						public void onAdShow() {
							Logger.d("Banner","execute");
						}

						@Override
						public void onAdClick() {
							Logger.d("Banner","execute");

							// Cancels the pending 15-second rotation so that only the 5-second
							// refresh below fires after the click.
							cancelRefreshBannerTask();

							service.schedule(new Runnable() {
								@Override
								public void run() {
									Logger.d("Banner","after 5s refreshBanner");
									refreshBanner();
								}
							}, 5, TimeUnit.SECONDS);
						}

						@Override
						public void onAdClose() {
							Logger.d("Banner","execute");
							cancelRefreshBannerTask();

							service.schedule(new Runnable() {
								@Override
								public void run() {
									Logger.d("Banner","after 5s refreshBanner");
									refreshBanner();
								}
							}, 5, TimeUnit.SECONDS);
						}
					});
					vivoBannerAd.loadAd();
				} catch (Exception e) {
					Logger.d(this,"error "+e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Set as soon as a banner is requested, not when it appears. hideAd clears it, and so does a
	 * show that is blocked by a native ad; removeBanner does nothing while it is false.
	 */
	boolean hasBannerShow = false;
	/**
	 * Each call wraps the ready view in a new FrameLayout docked bottom-centre. The 15-second
	 * rotation is scheduled even when no view is ready yet, so an empty slot still moves on to the
	 * next kind.
	 */
	public void addBanner() {
		hasBannerShow = true;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(vivoBannerAd != null && vivoBannerAdView != null) {
					showingIndex = 1;

					// A showing native ad wins the screen. The flag is reset so that
					// onlyShowBanner, called from hideAd after the native ad closes, will try
					// again.
					if(isNativeShowing) {
						Logger.d(this,"show banner isNativeShowing "+isNativeShowing);
						hasBannerShow = false;
						return;
					}
					Logger.d("banner","add banner to view");
					FrameLayout layout = new FrameLayout(activity);
					layout.addView(vivoBannerAdView);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					layoutParams.topMargin = MyApplication.myApplication.notchHeight;

					activity.addContentView(layout,layoutParams);
				}
			}
		});

		refreshBannerTask(15);
	}

	/**
	 * With isDestroy false the view is only detached and kept, so addBanner can attach the same
	 * loaded view again. With true, the view and the SDK object are both released.
	 */
	public void removeBanner(boolean isDestroy) {
		if(!hasBannerShow) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (vivoBannerAdView != null) {
						ViewGroup viewGroup = (ViewGroup)vivoBannerAdView.getParent();
						if(viewGroup != null) {
							viewGroup.removeView(vivoBannerAdView);
							// addBanner wraps the view in a new container each time; that goes too.
							if(viewGroup.getParent() != null) {
								((ViewGroup)viewGroup.getParent()).removeView(viewGroup);
							}
						}
						if(isDestroy) {
							vivoBannerAdView = null;
							if(vivoBannerAd != null) {
								vivoBannerAd.destroy();
								bannerLoadedStatus = 0;
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * adType 0 hides whichever banner kind showingIndex names, without destroying it, and stops
	 * the rotation. Any other adType closes the native ad: removeNativeAd destroys and reloads it,
	 * then the banner comes back.
	 */
	public void hideAd(String msg) {
		try {
			Logger.d("","dd "+msg);
			JSONObject jo = new JSONObject(msg);
			int adType = jo.getInt("adType");
			if(adType == 0) {
				if(showingIndex == 1) {
					removeBanner(false);
				} else if(showingIndex == 2) {
					removeNativeBannerAd(nativeBanner3ImageId,false);
				} else if(showingIndex == 3) {
					removeNativeBannerAd(nativeBannerSmallId,false);
				}
				hasBannerShow = false;
				cancelRefreshBannerTask();
			} else {
				Logger.d(this,"isNativeShowing "+isNativeShowing);
				isNativeAdAutoShow = false;
				if(isNativeShowing) {
					// Cleared before onlyShowBanner so that the native-showing checks in addBanner
					// and showNativeBannerAd let the banner through.
					isNativeShowing = false;
					removeNativeAd();
					onlyShowBanner();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The message is JSON with adType and an optional adPlace. 1 shows an interstitial, 2 a
	 * rewarded video and 4 a native ad. Errors, including malformed JSON, are caught and only
	 * printed.
	 */
	public void showAd(String msg) {
		try {
			Logger.d(this,"showAds "+msg);
			JSONObject jo = new JSONObject(msg);
			int adType = jo.getInt("adType");
			if(jo.has("adPlace")) {
				placement = jo.getString("adPlace");
			}
			if (adType == 0) {
				//没有Banner
			} else if (adType == 1) {
				if(!isPremium) {
					isPremium = SharedPreferencesUtils.getBoolean(instance.activity,"ffyyinfo","isPremium");
				}
				if(isPremium) {
					adStatus(1,0);
					return;
				}

				// A non-null vivoNativeInterExpressView means a native interstitial has loaded and
				// is ready.
				if(isVivoInterstitialAdLoaded || vivoNativeInterExpressView != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// alternate between native and regular interstitials when both are ready
							Logger.d(this,"nextInterId "+nextInterId+" "+isVivoInterstitialAdLoaded);
							// Trace: with both kinds ready and nextInterId 1, the native one shows
							// and nextInterId becomes 2. The next call shows the regular one and
							// sets it back to 1. If only the regular one is ready while
							// nextInterId is 1, it shows and nextInterId stays 1.
							if(nextInterId == 1) {
								if(vivoNativeInterExpressView != null) {
									MyApplication.myApplication.canShowSplash = 0;
									nextInterId = 2;
									showNativeInterAd();
									Logger.d(this,"show NativeInterAd");
								} else if(isVivoInterstitialAdLoaded){
									MyApplication.myApplication.canShowSplash = 0;
									// Cleared before showAd so that a second request cannot show
									// the same ad. onAdClose then loads a new one.
									isVivoInterstitialAdLoaded = false;
									vivoInterstitialAd.showAd();
									Logger.d(this,"show vivoInterstitialAd");
								}
							} else {
								if(isVivoInterstitialAdLoaded) {
									MyApplication.myApplication.canShowSplash = 0;

									nextInterId = 1;
									isVivoInterstitialAdLoaded = false;
									vivoInterstitialAd.showAd();
									Logger.d(this,"show vivoInterstitialAd");
								} else if(vivoNativeInterExpressView != null) {
									MyApplication.myApplication.canShowSplash = 0;
									showNativeInterAd();
									Logger.d(this,"show NativeInterAd");
								}
							}
						}
					});
				} else {
					// Nothing is ready, so status 0 is reported at once and Unity does not wait
					// for a show.
					adStatus(1,0);
				}
			} else if (adType == 2) {
				if(vivoRewardVideoAd != null && isVivoRewardVideoAdLoaded) {
					MyApplication.myApplication.canShowSplash = 0;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							vivoRewardVideoAd.showAd(activity);
						}
					});
				} else {
					// Reloads with autoShow false, so the ad does not pop up by itself when it
					// arrives; the player has to ask again.
					initReward(false);
					showToast("No Ads");
				}
			} else if (adType == 4) {
				if ("Finish".equals(placement)) {
					nativePos = 0;
				} else {
					nativePos = -1;
				}

				// A second native request while one is showing is ignored. When nothing is loaded
				// yet, the request is remembered through isNativeAdAutoShow, and
				// initNativeAd(false) either loads or shows the cached ad.
				if(!isNativeShowing) {
					if(vivoNativeExpressView != null) {
						showNativeAd();
						hideAd("{\"adType\":0}");
					} else {
						isNativeAdAutoShow = true;

						initNativeAd(false);

						Logger.d(this,"No Native Ads");
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void logEvent(String msg) {
		try {
			Logger.d(this,"logEvent "+msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result comes only from Settings.Secure ANDROID_ID; the empty check below only adds a log
	 * line.
	 */
	public String getDeviceId() {
		String deviceId = "";
		try {
			// The device id is ANDROID_ID. If that cannot be read, an empty string is returned;
			// only a log line marks this case.
			deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			Logger.d(this,"deviceId android id "+deviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(Utils.isNullOrEmpty(deviceId)) {
			Logger.d(this,"deviceId use unity uuid");
		}
		return deviceId;
	}

	/**
	 * Null or empty text leaves the clipboard unchanged. The clip is stored as plain text labelled
	 * "text".
	 */
	public void copyToClipboard(String str) {
		try {
			if(!Utils.isNullOrEmpty(str)) {
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("text", str);
				clipboard.setPrimaryClip(clip);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void GameUserLevel(int level) {
		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reportLevel() {
		Logger.d(this,"ll");

		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The try block is empty, so this always returns 0, and isFeatureEnabled below always returns
	 * false.
	 */
	public int getLeaderboardState() {
		int bState = 0;
		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bState;
	}

	public boolean isFeatureEnabled() {
		boolean fFlag = false;
		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
		return fFlag;
	}

	public void shareContent(int sType, String sTitle,String sInfo,String sImg,byte[] sbImg,String sLink) {
		Logger.d(this,"ss");

		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void submitLeaderboardScore(int rType,long sData) {
		try {
			Logger.d(this,"lb");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void showLeaderboard() {
		Logger.d(this,"glb");

	}

	/**
	 * Always 0; the banner offset in addBanner comes from MyApplication's notchHeight instead.
	 */
	public int getNotchHeight() {
		return 0;
	}

	public void sendNotification(String msg,String title,String info,int type) {
		try {
			Logger.d(this,"nf "+msg+" | "+title+" "+info+" "+type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setRanking(String rankingName,int rankingType,long rankingData) {
		try {
			Logger.d(this,"setRanking "+rankingName+" "+rankingData+" "+rankingType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getRanking(String msg) {
		try {
			Logger.d(this,"getRanking "+msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setUserInfo(String msg,String headImgUrl) {
		try {
			Logger.d(this,"setUserInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getInviteInfo() {
		try {
			Logger.d(this,"getInviteInfo ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveGameData(String k,String v) {
		try {
			Logger.d(this,"saveGameData ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setInviteSuccess() {
		try {
			Logger.d(this,"setInviteSuccess");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * msgType 0 load report: hasAd is 1 when an ad becomes ready and 0 when an auto-show reward
	 * load fails.
	 */
	public void adLoadedStatus(int adType, int isLoaded) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("msgType", 0);
			jo.put("adType", adType);
			jo.put("hasAd", isLoaded);
			jo.put("function", "receivedAdMsg");
			SendMessage2u3d("ReceiveMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same message as the two-argument adStatus, but the caller chooses adPlatform instead of
	 * getting 0.
	 */
	public void adStatus(int adType, int adPlatform, int adPlayStatus) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("msgType", 2);
			jo.put("adType", adType);
			jo.put("adPlatform", adPlatform);
			jo.put("adPlayStatus", adPlayStatus);
			jo.put("function", "receivedAdMsg");
			SendMessage2u3d("ReceiveMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only adid becomes the GameAnalytics design event id; adName is not sent.
	 */
	public void logDesignEvent(String adid, String adName) {
		try {
			GameAnalytics.addDesignEvent(adid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getDeviceOaid() {
		return "";
	}

	public void subStatus(boolean ads) {

	}

	UnifiedVivoInterstitialAd vivoInterstitialAd = null;
	boolean isVivoInterstitialAdLoaded = false;
	int interstitialRetryAttempt = 0;
	/**
	 * Replaces the current interstitial with a new one on each call. With show true it is shown as
	 * soon as it is ready and is neither retried on failure nor reloaded on close. With show false
	 * it retries with backoff and reloads after each close.
	 */
	public void initInterstitialAd(boolean show) {
		Logger.d(this,"initInterstitialAd");
		vivoInterstitialAd = null;

		AdParams.Builder builder = new AdParams.Builder(interstitialId);
		builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "go"));
		AdParams adParams = builder.build();

		vivoInterstitialAd = new UnifiedVivoInterstitialAd(this.activity, adParams, new UnifiedVivoInterstitialAdListener() {
			@Override
			public void onAdReady() {
				Logger.d(this, "UnifiedVivoInterstitialAd execute");
				adLoadedStatus(1, 1);

				isVivoInterstitialAdLoaded = true;
				interstitialRetryAttempt = 0;
				if(show) {
					MyApplication.myApplication.canShowSplash = 0;
					activity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							isVivoInterstitialAdLoaded = false;
							vivoInterstitialAd.showAd();
						}
					});
				}
			}

			@Override
			public void onAdFailed(VivoAdError vivoAdError) {
				Logger.d(this, "UnifiedVivoInterstitialAd " + vivoAdError.toString());

				if(show) {
					return;
				}

				// exponential backoff, capped at 64 seconds
				interstitialRetryAttempt++;
				// Delay in seconds is 2 raised to min(6, attempt): attempts 1 to 6 wait 2, 4, 8,
				// 16, 32 and 64, and attempt 7 and later stay at 64. onAdReady resets the count to
				// 0.
				double retryDelay = Math.pow(2.0, Math.min(6, interstitialRetryAttempt));
				service.schedule(new Runnable() {
					@Override
					public void run() {
						try {
							initInterstitialAd(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, (int) retryDelay, TimeUnit.SECONDS);
				logDesignEvent("Load_Ads_Fail_Inter","");
			}

			@Override
			public void onAdClick() {
				Logger.d(this, "UnifiedVivoInterstitialAd execute");
				logDesignEvent("Click_Inter","");
			}

			@Override
			public void onAdShow() {
				Logger.d(this, "UnifiedVivoInterstitialAd execute");
				logDesignEvent("Huawei_Show_Inter","");
				adStatus(1, 1);
			}

			@Override
			public void onAdClose() {
				Logger.d(this, "UnifiedVivoInterstitialAd execute");
				adStatus(1, 0);

				if(!show) {
					// Reloads right after a close, so the next showAd usually finds a ready ad.
					initInterstitialAd(false);
				}
			}
		});

		vivoInterstitialAd.setMediaListener(new MediaListener() {
			@Override
			public void onVideoStart() {

			}

			@Override
			public void onVideoPause() {

			}

			@Override
			public void onVideoPlay() {

			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {
				Logger.d("UnifiedVivoInterstitialAd ", "execute " + vivoAdError.toString());

			}

			@Override
			public void onVideoCompletion() {

			}

			@Override
			public void onVideoCached() {

			}

		});
		// The retry path calls this method from a pool thread, so only loadAd is posted to the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vivoInterstitialAd.loadAd();
			}
		});

	}

	/**
	 * Touches the view hierarchy, so it must run on the UI thread; its caller initNativeInterAd
	 * calls it inside a UI runnable.
	 */
	public void removeNativeInterAd() {
		if(vivoNativeInterExpressView != null) {
			ViewGroup viewGroup = (ViewGroup)vivoNativeInterExpressView.getParent();
			if(viewGroup != null) {
				viewGroup.removeView(vivoNativeInterExpressView);
			}
		}
	}

	UnifiedVivoRewardVideoAd vivoRewardVideoAd = null;
	int rewardedRetryAttempt = 0;
	boolean isVivoRewardVideoAdLoaded = false;
	/**
	 * Clearing the loaded flag first means showAd reports "No Ads" while the reload is in flight.
	 * With autoShow true the video plays as soon as it is ready.
	 */
	public void initReward(boolean autoShow) {
		Logger.d(this,"initReward");
		vivoRewardVideoAd = null;
		isVivoRewardVideoAdLoaded = false;

		AdParams.Builder builder = new AdParams.Builder(rewardVideoId);
		builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "go"));
		AdParams adParams = builder.build();

		vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this.activity, adParams, new UnifiedVivoRewardVideoAdListener() {
			@Override
			public void onAdReady() {
				Logger.d("vivoRewardVideoAd","execute");
				adLoadedStatus(2, 1);
				rewardedRetryAttempt = 0;
				isVivoRewardVideoAdLoaded = true;

				if(autoShow) {
					MyApplication.myApplication.canShowSplash = 0;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							vivoRewardVideoAd.showAd(activity);
						}
					});
				}
			}

			@Override
			public void onAdFailed(VivoAdError vivoAdError) {
				Logger.d("vivoRewardVideoAd","execute "+vivoAdError.toString());

				logDesignEvent("Huawei_Load_Ads_Fail_Reward","");

				// An auto-show load fails only once: the player sees the toast, Unity gets hasAd
				// 0, and no retry is scheduled.
				if(autoShow) {
					showToast("No Ads");
					adLoadedStatus(2, 0);
					return;
				}

				// exponential backoff, capped at 64 seconds
				rewardedRetryAttempt++;
				// Same backoff as the interstitial: 2, 4, 8, 16, 32, then 64 seconds, reset in
				// onAdReady.
				double retryDelay = Math.pow(2.0, Math.min(6, rewardedRetryAttempt));
				Logger.d("vivoRewardVideoAd","retryDelay "+retryDelay+" "+rewardedRetryAttempt);
				service.schedule(new Runnable() {
					@Override
					public void run() {
						try {
							initReward(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, (int) retryDelay, TimeUnit.SECONDS);
			}

			@Override
			public void onAdShow() {
				Logger.d("vivoRewardVideoAd","execute");
				// The event id ends with the current placement, so the same video shown from
				// different places is counted separately.
				logDesignEvent("Huawei_RewardPos_"+placement,"");
				adStatus(2, 1);
			}

			@Override
			public void onAdClick() {
				Logger.d("vivoRewardVideoAd","execute");
			}

			@Override
			public void onAdClose() {
				Logger.d("vivoRewardVideoAd","execute");
				adStatus(2, 0);

				// Close reports status 0 and then preloads the next video; the reward itself is
				// granted only through onRewardVerify.
				if(!autoShow) {
					initReward(false);
				}
			}

			@Override
			public void onRewardVerify() {
				Logger.d("vivoRewardVideoAd","execute");
				// This is the only place the reward is sent to Unity, so closing the video early
				// without verification grants nothing.
				adReward(2, 1);
			}
		});

		vivoRewardVideoAd.setMediaListener(new MediaListener() {
			@Override
			public void onVideoStart() {
				Logger.d("vivoRewardVideoAd","execute");
			}

			@Override
			public void onVideoPause() {
				Logger.d("vivoRewardVideoAd","execute");
			}

			@Override
			public void onVideoPlay() {
				Logger.d("vivoRewardVideoAd","execute");
			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {
				Logger.d("vivoRewardVideoAd","execute");

			}

			@Override
			public void onVideoCompletion() {
				Logger.d("vivoRewardVideoAd","execute");
			}

			@Override
			public void onVideoCached() {
				Logger.d("vivoRewardVideoAd","execute");
			}

		});
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vivoRewardVideoAd.loadAd();
			}
		});
	}

	VivoNativeExpressView vivoNativeExpressView = null;
	UnifiedVivoNativeExpressAd nativeExpressAd = null;
	/**
	 * Runs entirely on the UI thread. destroyOld true throws away the cached ad and loads a new
	 * one. false keeps a loaded ad, showing it at once if a request is pending, and loads only
	 * when nothing is cached.
	 */
	private void initNativeAd(boolean destroyOld) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.d(this,"initNativeAd");

					AdParams.Builder builder = new AdParams.Builder(nativeId);
					builder.setVideoPolicy(1);

					if(destroyOld) {
						nativeExpressAd = null;
						if(vivoNativeExpressView != null) {
							vivoNativeExpressView.destroy();
							vivoNativeExpressView = null;
							Logger.d(this,"destroy vivoNativeExpressView");
						}
					} else {
						if(nativeExpressAd != null && vivoNativeExpressView != null) {
							Logger.d(this,"native has load not need to load");
							if(isNativeAdAutoShow) {
								hideAd("{\"adType\":0}");
								showNativeAd();
							}
							return;
						}
					}

					nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {

						@Override
						public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressAd","execute");
							vivoNativeExpressView.setMediaListener(new MediaListener() {
								@Override
								public void onVideoStart() {
									Logger.d("NativeExpressAd","execute");
								}

								@Override
								public void onVideoPause() {
									Logger.d("NativeExpressAd","execute");
								}

								@Override
								public void onVideoPlay() {
									Logger.d("NativeExpressAd","execute");
								}

								@Override
								public void onVideoError(VivoAdError vivoAdError) {
									Logger.d("NativeExpressAd","execute");
								}

								@Override
								public void onVideoCompletion() {
									Logger.d("NativeExpressAd","execute");
								}

								@Override
								public void onVideoCached() {
									Logger.d("NativeExpressAd","execute");
								}
							});

							// The callback parameter has the same name as the field, so the
							// qualifier is needed to store the ready view.
							AdManager.this.vivoNativeExpressView = vivoNativeExpressView;

							// A request made before loading finished is answered here: the banner
							// is hidden and the native ad shown. For the bottom position, hideAd
							// runs once more after the show.
							if(isNativeAdAutoShow) {
								hideAd("{\"adType\":0}");
								showNativeAd();

								if(nativePos == -1) {
									hideAd("{\"adType\":0}");
								}
							}
						}

						@Override
						public void onAdFailed(VivoAdError vivoAdError) {
							Logger.d("NativeExpressAd","execute "+vivoAdError.toString());

							// Retries every 10 seconds with no backoff; initNativeAd(false)
							// reloads because the view is still null.
							service.schedule(new Runnable() {
								@Override
								public void run() {
									initNativeAd(false);
								}
							}, 10, TimeUnit.SECONDS);

						}

						@Override
						public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressAd","execute");
						}

						@Override
						public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressAd","execute");
						}

						@Override
						public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressAd","execute");

							// Closing from the SDK's own control detaches the ad and, through
							// removeNativeAd, loads a new one.
							removeNativeAd();
						}
					});

					nativeExpressAd.loadAd();
					Logger.d(this,"NativeExpressAd loadAd");
				} catch (Exception e) {
					Logger.d(this,"initNativeAd error "+e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * One container serves both native banner kinds, so showing either replaces the other. banners
	 * maps an ad id to its ready view, and bannersAd maps it to its loader.
	 */
	FrameLayout nativeBannerFrameLayout = null;
	Map<String, VivoNativeExpressView> banners = new HashMap<>();
	Map<String,UnifiedVivoNativeExpressAd> bannersAd = new HashMap<>();
	/**
	 * Width is set to 300 for the native express layout. On ready, the view is stored under pid
	 * and shown; on failure, the next kind in the chain is tried after 10 seconds.
	 */
	private void initNativeBannerAd(final String pid) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Already on the UI thread, so runOnUiThread inside removeNativeBannerAd runs
					// at once. The old view for this pid is destroyed before the new load starts.
					removeNativeBannerAd(pid,true);

					AdParams.Builder builder = new AdParams.Builder(pid);
					builder.setVideoPolicy(1);
					builder.setNativeExpressWidth(300);

					UnifiedVivoNativeExpressAd nativeBannerAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {

						@Override
						public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {

							vivoNativeExpressView.setMediaListener(new MediaListener() {
								@Override
								public void onVideoStart() {
									Logger.d("NativeExpressBannerAd","execute");
								}

								@Override
								public void onVideoPause() {
									Logger.d("NativeExpressBannerAd","execute");
								}

								@Override
								public void onVideoPlay() {
									Logger.d("NativeExpressBannerAd","execute");
								}

								@Override
								public void onVideoError(VivoAdError vivoAdError) {
									Logger.d("NativeExpressBannerAd","execute");
								}

								@Override
								public void onVideoCompletion() {
									Logger.d("NativeExpressBannerAd","execute");
								}

								@Override
								public void onVideoCached() {
									Logger.d("NativeExpressBannerAd","execute");
								}
							});

							// Stored before the show because showNativeBannerAd looks the view up
							// by pid and returns if it is missing.
							banners.put(pid, vivoNativeExpressView);
							showNativeBannerAd(pid);
						}

						@Override
						public void onAdFailed(VivoAdError vivoAdError) {
							Logger.d("NativeExpressBannerAd","execute "+vivoAdError.toString()+" "+pid);
							// fall back: small native banner -> 3-image native banner -> regular banner
							service.schedule(new Runnable() {
								@Override
								public void run() {
									// Trace: small fails, and 10 seconds later the three-image
									// banner loads; if that fails, 10 seconds later the regular
									// banner loads; initBanner's own failure goes back to small,
									// so the chain loops until one succeeds.
									if(pid.equals(nativeBannerSmallId)) {
										initNativeBannerAd(nativeBanner3ImageId);
									} else if(pid.equals(nativeBanner3ImageId)) {
										initBanner();
									}
								}
							}, 10, TimeUnit.SECONDS);

						}

						@Override
						public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressBannerAd","execute");
							cancelRefreshBannerTask();

							service.schedule(new Runnable() {
								@Override
								public void run() {
									Logger.d("NativeExpressBannerAd","after 5s refreshBanner");
									refreshBanner();
								}
							}, 5, TimeUnit.SECONDS);
						}

						@Override
						public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressBannerAd","execute");
						}

						@Override
						public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeExpressBannerAd","execute");
							// A banner the user closes is destroyed at once, and the slot rotates
							// 5 seconds later instead of after the usual 15.
							removeNativeBannerAd(pid,true);
							cancelRefreshBannerTask();

							service.schedule(new Runnable() {
								@Override
								public void run() {
									Logger.d("Banner","after 5s refreshBanner");
									refreshBanner();
								}
							}, 5, TimeUnit.SECONDS);
						}
					});

					nativeBannerAd.loadAd();
					bannersAd.put(pid, nativeBannerAd);
				} catch (Exception e) {
					Logger.d(this,"initNativeAd error "+e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * The shared container is removed whatever pid is given; destroy then releases only that pid's
	 * view and loader.
	 */
	public void removeNativeBannerAd(String pid,boolean destroy) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(nativeBannerFrameLayout != null) {
						ViewGroup viewGroup = ((ViewGroup)nativeBannerFrameLayout.getParent());
						if(viewGroup != null) {
							viewGroup.removeView(nativeBannerFrameLayout);
						}
						nativeBannerFrameLayout = null;
					}
					if(destroy) {
						VivoNativeExpressView view = banners.remove(pid);
						if(view != null) {
							view.destroy();
						}
						bannersAd.remove(pid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Does nothing if pid has no ready view. It sets showingIndex even when a native ad blocks the
	 * show, and schedules the 15-second rotation outside the UI runnable, so rotation continues in
	 * both cases.
	 */
	public void showNativeBannerAd(final String pid) {
		VivoNativeExpressView adView = banners.get(pid);
		if (adView == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(nativeBannerSmallId.equals(pid)) {
						showingIndex = 3;
					} else if(nativeBanner3ImageId.equals(pid)) {
						showingIndex = 2;
					}
					if(isNativeShowing) {
						Logger.d(this,"show nativeNanner isNativeShowing "+isNativeShowing);
						hasBannerShow = false;
						return;
					}
					if(nativeBannerFrameLayout != null) {
						ViewGroup viewGroup = ((ViewGroup)nativeBannerFrameLayout.getParent());
						if(viewGroup != null) {
							viewGroup.removeView(nativeBannerFrameLayout);
						}
						nativeBannerFrameLayout = null;
					}
					nativeBannerFrameLayout = new FrameLayout(activity);

					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

					activity.addContentView(nativeBannerFrameLayout,layoutParams);

					nativeBannerFrameLayout.removeAllViews();
					nativeBannerFrameLayout.addView(adView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		refreshBannerTask(15);
	}

	/**
	 * True from showNativeAd until hideAd closes the native ad; while it is true, both banner show
	 * paths back off.
	 */
	boolean isNativeShowing = false;
	FrameLayout nativeFrameLayout = null;


	public void removeNativeAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(nativeFrameLayout != null) {
						// Children are removed first so the ad view is detached before
						// initNativeAd destroys it.
						nativeFrameLayout.removeAllViews();
						ViewGroup viewGroup = (ViewGroup)nativeFrameLayout.getParent();
						if(viewGroup != null) {
							viewGroup.removeView(nativeFrameLayout);
						}
						nativeFrameLayout = null;
					}

					// initNativeAd(true) destroys the old view and reloads the ad.
					initNativeAd(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * The flags are set on the calling thread before the UI post, so banner shows queued after
	 * this call already see a native ad showing.
	 */
	public void showNativeAd() {
		VivoNativeExpressView adView = vivoNativeExpressView;
		if (adView == null) {
			return;
		}
		isNativeShowing = true;
		isNativeAdAutoShow = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					if (nativeFrameLayout != null) {
						ViewGroup viewGroup = ((ViewGroup) nativeFrameLayout.getParent());
						if (viewGroup != null) {
							viewGroup.removeView(nativeFrameLayout);
						}
						nativeFrameLayout = null;
					}
					nativeFrameLayout = new FrameLayout(activity);

					// Full screen width in pixels by 290 dp; nativePos 0 centres it, and otherwise
					// it stays bottom-centre.
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.getScreenWidthPixel(activity), Utils.dip2px(activity, 290));
					layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

					if(nativePos == 0) {
						layoutParams.gravity = Gravity.CENTER;
					} else if(nativePos == -1) {
						layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					}

					activity.addContentView(nativeFrameLayout,layoutParams);


					FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					nativeFrameLayout.removeAllViews();
					nativeFrameLayout.addView(adView,adViewParams);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}



	/**
	 * Non-null means a native interstitial is ready; showAd checks it and onAdReady below sets it.
	 */
	public VivoNativeExpressView vivoNativeInterExpressView = null;
	UnifiedVivoNativeExpressAd nativeInterExpressAd = null;
	/**
	 * Destroys any previous view and loads a new one, retrying every 5 seconds on failure. The
	 * ready view is not shown here; showNativeInterAd opens NativeInterActivity for that.
	 */
	public void initNativeInterAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.d(this,"initNativeInterAd");

					AdParams.Builder builder = new AdParams.Builder(nativeInterId);
					builder.setVideoPolicy(1);

					nativeInterExpressAd = null;
					if(vivoNativeInterExpressView != null) {
						removeNativeInterAd();
						vivoNativeInterExpressView.destroy();
					}
					nativeInterExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
						@Override
						public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeInterExpressAd","execute");
							vivoNativeExpressView.setMediaListener(new MediaListener() {
								@Override
								public void onVideoStart() {
									Logger.d("NativeInterExpressAd","execute");
								}

								@Override
								public void onVideoPause() {
									Logger.d("NativeInterExpressAd","execute");
								}

								@Override
								public void onVideoPlay() {
									Logger.d("NativeInterExpressAd","execute");
								}

								@Override
								public void onVideoError(VivoAdError vivoAdError) {
									Logger.d("NativeInterExpressAd","execute");
								}

								@Override
								public void onVideoCompletion() {
									Logger.d("NativeInterExpressAd","execute");
								}

								@Override
								public void onVideoCached() {
									Logger.d("NativeInterExpressAd","execute");
								}
							});
							vivoNativeInterExpressView = vivoNativeExpressView;
						}

						@Override
						public void onAdFailed(VivoAdError vivoAdError) {
							Logger.d("NativeInterExpressAd","execute "+nativeInterId+" "+vivoAdError.toString());

							service.schedule(new Runnable() {
								@Override
								public void run() {
									initNativeInterAd();
								}
							}, 5, TimeUnit.SECONDS);
						}

						@Override
						public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeInterExpressAd","execute");
						}

						@Override
						public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeInterExpressAd","execute");
						}

						@Override
						public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
							Logger.d("NativeInterExpressAd","execute");
							// On close, NativeInterActivity is started again with extra actType
							// "exit".
							Intent it = new Intent();
							it.setClass(activity, NativeInterActivity.class);
							it.putExtra("actType","exit");
							activity.startActivity(it);
						}
					});

					nativeInterExpressAd.loadAd();
					Logger.d(this,"NativeInterExpressAd loadAd");
				} catch (Exception e) {
					Logger.d(this,"initNativeInterAd error "+e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns without doing anything when nothing has loaded; otherwise it starts
	 * NativeInterActivity with no extras.
	 */
	public void showNativeInterAd() {
		if(vivoNativeInterExpressView == null) {
			Logger.d(this,"vivoNativeInterExpressView is null");
			return;
		}
		Intent it = new Intent();
		it.setClass(activity, NativeInterActivity.class);
		activity.startActivity(it);
	}

	public boolean isActivityReady(Activity activity) {
		return true;
	}

	/**
	 * Adds a 20 dp square close box at the top-right of containLayout, 5 dp from the top and 10 dp
	 * from the right edge. The listener is set on the "X" text, not on the rounded background
	 * container.
	 */
	public void bindDislike(FrameLayout containLayout, View.OnClickListener listener) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(activity,20), Utils.dip2px(activity,20));
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		params.topMargin = Utils.dip2px(activity,5);
		params.rightMargin = Utils.dip2px(activity,10);

		TextView text = new TextView(activity);
		text.setText("X");
		text.setTextSize(13);
		text.setTextColor(Color.WHITE);
		text.setOnClickListener(listener);

		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.gravity = Gravity.CENTER;
		FrameLayout closeContainer = new FrameLayout(activity);
		closeContainer.addView(text,textParams);
		closeContainer.setBackgroundResource(R.drawable.native_close_rounded_corners_shape);

		containLayout.addView(closeContainer, params);
	}

	public void logPlacementId(String placementId) {
		Logger.d(this,"id "+placementId);
	}

	/**
	 * Posted to the UI thread because a Toast has to be created on a thread with a Looper, and
	 * pool threads call this.
	 */
	public void showToast(final String msg) {
		instance.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance.activity,msg,Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void onSceneChanged() {

	}

	public void setLeaderboardShown(int lstate) {

	}
}
