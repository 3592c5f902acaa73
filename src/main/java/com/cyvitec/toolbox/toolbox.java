/*
 * Shows a scrolling menu of root-level device maintenance actions and runs the chosen one through
 * a superuser shell. onCreate makes sure the working folders under /sdcard/5irom exist, then
 * getData builds eleven rows that a SimpleAdapter binds into the list. getData also sets the three
 * backup File fields that onItemClick later checks, so it must run before any tap is handled. Each
 * tap maps the zero-based row position to an action, asks for confirmation in an AlertDialog, then
 * chains runRootCommand calls with && so that the first failing step skips the rest. The first
 * three actions run on a worker thread and report back through runOnUiThread; the others run
 * inside the dialog's click handler, and every outcome is shown through DisplayToast.
 */
package com.cyvitec.toolbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own item-click listener, so every row tap arrives in onItemClick on this activity.
 */
public class toolbox extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * Built in code rather than inflated from a layout, and used as the whole content view.
	 */
	private ListView mListView = null;
	/**
	 * Keeps the adapter so the backup actions can call notifyDataSetChanged after they change the
	 * first row.
	 */
	SimpleAdapter adapter;
	/**
	 * Row data shared by getData and the backup actions; each row map holds the keys title, info
	 * and img, which the adapter binds to the row views.
	 */
	List<Map<String, Object>> list;
	File tempFileFive; 
	File tempFileSix; 
	/**
	 * Assigned in getData and read in onItemClick, so a tap handled before getData runs would find
	 * these null.
	 */
	File imeiBackup5File;
	File imeiBackup10File;
	File imeiBackup11File;
	/**
	 * Assigned only when the recovery action is confirmed, just before the existence check on the
	 * image.
	 */
	File recoveryImageFile;
	
	/**
	 * Starts a fresh su process for every call, so shell state such as environment or working
	 * directory never carries over between calls, while system-level effects such as a remount do
	 * persist. Returns true only when the shell exits with status 0, so a denied su or a failing
	 * command both yield false; any exception is logged and also yields false.
	 */
	public static boolean runRootCommand(String command){
	     Process process = null;
	     DataOutputStream os = null;
	     try{
	          process = Runtime.getRuntime().exec("su");
	          os = new DataOutputStream(process.getOutputStream());
	          // The trailing exit makes the shell end after the single command, which lets waitFor
	          // return instead of blocking on an open shell.
	          os.writeBytes(command+"\n");
	          os.writeBytes("exit\n");
	          os.flush();
	          // The exit status of su follows the last command it ran, which is how a failing
	          // command is told apart from a successful one.
	          if(process.waitFor()!=0){
	               return false;
	          }
	     } catch (Exception e) {
	          Log.d("*** DEBUG ***","Unexpected error - Here is what I know: "+e.getMessage());
	          return false;
	     }
	     finally{
	          // Errors while closing or destroying the process are swallowed, so cleanup can never
	          // change the value already chosen.
	          try{
	               if(os!=null){
	                    os.close();
	               }
	               process.destroy();
	          } catch (Exception e) {
	          }
	     }
	     return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<Map<String, Object>>();
	 	// All four folders sit under /sdcard/5irom; the actions below read from and write to these
	 	// exact paths.
	 	File imeiBackupDir=new File("/sdcard/5irom/imeibackup");
	 	File recoveryDir=new File("/sdcard/5irom/recovery");
	 	File frameworkDir=new File("/sdcard/5irom/framework");
	 	File fontsDir=new File("/sdcard/5irom/fonts");
		// If any folder is missing, mkdirs is called on all four, which leaves existing folders as
		// they are and also creates /sdcard/5irom where needed.
		if(!imeiBackupDir.exists()||!recoveryDir.exists()||!frameworkDir.exists()|!fontsDir.exists()){
	 	//创建目录
	 	imeiBackupDir.mkdirs();
	 	//创建目录
	 	recoveryDir.mkdirs();
	 	//创建目录
	 	frameworkDir.mkdirs();
	 	//创建目录
	 	fontsDir.mkdirs();
		
		}
		else {
			// The toast appears only when every folder was already present, so it shows on every
			// launch after the first successful one.
			DisplayToast("固定文件夹已生成！！！");
		}
        
		mListView = new ListView(this);
        mListView.setOnItemClickListener(this);
        // Maps title, info and img of each row map to the three views in the row layout, in that
        // order.
        adapter = new SimpleAdapter(this, getData(), R.layout.main,
        		new String[] { "title", "info", "img" }, new int[] {
        				R.id.title, R.id.info, R.id.img });
         mListView.setAdapter(adapter);
         setContentView(mListView);
    }

    /**
     * Clearing the list first means a repeated call rebuilds the same eleven rows instead of
     * appending a second copy.
     */
    private List<Map<String, Object>> getData() {
        
	 	imeiBackup5File=new File("/sdcard/5irom/imeibackup/5.img");
	 	imeiBackup10File=new File("/sdcard/5irom/imeibackup/10.img");
	 	imeiBackup11File=new File("/sdcard/5irom/imeibackup/11.img");

	 	list.clear();
	 		Map<String, Object> map = new HashMap<String, Object>();
	 		map.put("title", "IMEI备份");
	 		// The status row says backed up only when all three partition images exist; one or two
	 		// present files still count as not backed up.
	 		if (imeiBackup5File.exists() && imeiBackup10File.exists() && imeiBackup11File.exists())
	 			map.put("info", "IMEI已备份");
	 		else			
	 			map.put("info", "IMEI未备份");
	 		map.put("img", R.drawable.icon11);
	 		// This row must stay at index 0, because the backup actions replace list.set(0, ...)
	 		// after a successful backup.
	 		list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "IMEI恢复");
	 		map.put("info", "如果imei丢失，并且已经备份过，执行此操作可以找回imei");
	 		map.put("img", R.drawable.icon28);
	 		list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "刷新recovery");
	 		map.put("info", "请把要刷新的recovery.img放到/sdcard/5irom/recovery/目录中");
	 		map.put("img", R.drawable.icon4);
	 		list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "MIUI关闭触控反馈");
	 		map.put("info", "执行一次永久关闭哦，亲～（这个功能旨在关闭MIUI那如何也关闭不了的触控反馈的，至于其他ROM，理论可行，不建议小白尝试。）");
	 		map.put("img", R.drawable.icon26);
			list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "恢复MIUI触控反馈");
	 		map.put("info", "触控反馈又要开启的话点击这个选项即可");
	 		map.put("img", R.drawable.icon22);
			list.add(map);	
	 		map = new HashMap<String, Object>();
	 		map.put("title", "临时关闭氧气下的触控反馈");
	 		map.put("info", "氧气ROM直接执行此操作来关闭触控反馈");
	 		map.put("img", R.drawable.icon3);
			list.add(map);	
	 		map = new HashMap<String, Object>();
	 		map.put("title", "一键粉红屏");
	 		map.put("info", "一键进入粉红屏U盘，请确认数据线已连接，且已打开usb调试模式");
	 		map.put("img", R.drawable.icon2);
			list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "重启进入recovery模式");
	 		map.put("info", "一键重启进入recovery模式");
	 		map.put("img", R.drawable.icon12);
			list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "手机重启");
	 		map.put("info", "一键重启你的U8800");
	 		map.put("img", R.drawable.icon27);
			list.add(map);	
	 		map = new HashMap<String, Object>();
	 		map.put("title", "一键修改字体");
	 		map.put("info", "中文字体请命名为zh.ttf，英文字体请命名为en.ttf，都放到/sdcard/5irom/fonts里");
	 		map.put("img", R.drawable.icon6);
	 		list.add(map);
	 		map = new HashMap<String, Object>();
	 		map.put("title", "关于5irom工具箱");
	 		map.put("info", "版权所有：www.flash-tools.example 华为\n，中兴，联想安卓手机刷机，软件\n，游戏 \n制作人：阿明、小林、小雨");
	 		map.put("img", R.drawable.icon25);
	 		// No branch in onItemClick handles the eleventh row, so tapping it does nothing.
	 		list.add(map);
                return list;
    }

	/**
	 * Each if below compares position + 1 with a one-based row number; tapping the third row gives
	 * position 2, so only the recovery branch runs. Every branch is a separate if, but only one
	 * can match a given position.
	 */
	public void onItemClick(AdapterView<?> av, View v, final int position,
			long id) {
		
		if ((position + 1 == 1)){
			// Both dialogs in this branch run the same three dd copies; the existence check only
			// decides whether the message warns about overwriting an old backup.
			if (imeiBackup5File.exists() && imeiBackup10File.exists() && imeiBackup11File.exists())
				new AlertDialog.Builder(this)
			         .setTitle("备份IMEI")
			         .setMessage("imei已经备份了，是否覆盖原备份？请先用*#06#查看确定imei无误。备份时间较长，请耐心等待！")
			         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			           // The copies run on a new thread because dd of whole partitions can take
			           // long, and the click handler would otherwise wait for all three su
			           // processes.
			           public void onClick(DialogInterface dialog, int whichButton) {
							new Thread() { public void run() {
							String command1=" dd if=/dev/block/mmcblk0p5 of=/sdcard/5irom/imeibackup/5.img";
							String command2="dd if=/dev/block/mmcblk0p10 of=/sdcard/5irom/imeibackup/10.img";
							String command3="dd if=/dev/block/mmcblk0p11 of=/sdcard/5irom/imeibackup/11.img";
							// Partition 5 is copied first, then 10, then 11; if one copy fails,
							// the remaining ones are skipped and done is false.
							final boolean done = runRootCommand(command1) && runRootCommand(command2) && runRootCommand(command3);
							// The list, adapter and toasts belong to the UI thread, so the result
							// handling is posted back there.
							runOnUiThread(new Runnable() { public void run() {
							if (done){
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("title", "IMEI备份");
								map.put("info", "IMEI已备份");
								map.put("img", R.drawable.icon11);
								// Replacing row 0 with a fresh map and notifying the adapter
								// updates the status text without rebuilding the whole list.
								list.set(0, map);
								adapter.notifyDataSetChanged();
								DisplayToast("imei备份完毕，备份文件位置是TF卡里5irom目录。");								
								adapter.notifyDataSetChanged();
							}else{
								DisplayToast("备份失败，请检查你的root权限!");}
							}});
							}}.start();

					}})
			         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int whichButton) {
			                   dialog.cancel();
			           }})
			         .show();
			else
				new AlertDialog.Builder(this)
		         .setTitle("备份IMEI")
		         .setMessage("您还没有备份过IMEI，是否开始备份？备份时间较长，请耐心等待！")
		         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int whichButton) {
						new Thread() { public void run() {
						String command1=" dd if=/dev/block/mmcblk0p5 of=/sdcard/5irom/imeibackup/5.img";
						String command2="dd if=/dev/block/mmcblk0p10 of=/sdcard/5irom/imeibackup/10.img";
						String command3="dd if=/dev/block/mmcblk0p11 of=/sdcard/5irom/imeibackup/11.img";
						final boolean done = runRootCommand(command1) && runRootCommand(command2) && runRootCommand(command3);
						runOnUiThread(new Runnable() { public void run() {
						if (done){
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("title", "IMEI备份");
							map.put("info", "IMEI已备份");
							map.put("img", R.drawable.icon11);
							list.set(0, map);
							adapter.notifyDataSetChanged();
							DisplayToast("imei备份完毕，备份文件位置是TF卡里5irom目录。");								
							}else{
							DisplayToast("备份失败，请检查你的root权限!");}
						}});
						}}.start();

		           }})
		         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int whichButton) {
		                   dialog.cancel();
		           }})
		         .show();
			}


				// Restoring is offered only when all three images exist; otherwise a toast is
				// shown and no dialog appears.
				if ((position + 1 == 2)){
					if (imeiBackup5File.exists() && imeiBackup10File.exists() && imeiBackup11File.exists())
						new AlertDialog.Builder(this)
					         .setTitle("恢复IMEI")
					         .setMessage("确定要恢复IMEI吗？恢复时间较长，请耐心等待！")
					         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int whichButton) {
									new Thread() { public void run() {
									// Writes each image back to the same partition it was copied
									// from, in the same order as the backup.
									String command1="dd if=/sdcard/5irom/imeibackup/5.img of=/dev/block/mmcblk0p5 ";
									String command2="dd if=/sdcard/5irom/imeibackup/10.img of=/dev/block/mmcblk0p10";
									String command3="dd if=/sdcard/5irom/imeibackup/11.img of=/dev/block/mmcblk0p11";
									final boolean done = runRootCommand(command1) && runRootCommand(command2) && runRootCommand(command3);
									runOnUiThread(new Runnable() { public void run() {
									if (done){
									DisplayToast("imei已经还原完成，请重启手机后用*#06#验证");								
										}else{
									DisplayToast("未知错误，还原失败，请检查你的root权限!");
										}
									}});
									}}.start();
								}})
					         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int whichButton) {
					                   dialog.cancel();
					           }})
					         .show();
					else
						DisplayToast("备份文件不存在，无法还原imei");
					}
					
				// The existence of recovery.img is checked only after confirmation, so the dialog
				// always appears even when the file is missing.
				if ((position + 1 == 3)){
					new AlertDialog.Builder(this)
				         .setTitle("刷新Recovery")
				         .setMessage("请确认将要刷新的recovery放到指定位置，不然可能出现未知错误。")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	// The path matches the folder that onCreate creates and the info
				        	   	// text of the third row.
				        	   	recoveryImageFile=new File("/sdcard/5irom/recovery/recovery.img");
				        	   	if (recoveryImageFile.exists()){
				        	   		new Thread() { public void run() {
				        	   		// The target must be remounted read-write first, or the move
				        	   		// and copy that follow cannot change it.
				        	   		String command1="busybox mount -o remount,rw /cust_backup";
				        	   		// Moving the current image out to the sdcard before copying
				        	   		// keeps the previous image as recovery.img.bak; if this move
				        	   		// fails, the copy is skipped.
				        	   		String command2="busybox mv /cust_backup/image/recovery.img /sdcard/5irom/recovery/recovery.img.bak";
				        	   		String command3="busybox cp /sdcard/5irom/recovery/recovery.img /cust_backup/image/";
				        	   		final boolean done = runRootCommand(command1) && runRootCommand(command2) && runRootCommand(command3);
				        	   		runOnUiThread(new Runnable() { public void run() {
				        	   			if (done){
				        	   				DisplayToast("Recovery刷新完毕！");								
				        	   			}else{
				        	   				DisplayToast("Recovery，请检查你的root权限!");
				        	   			}
				        	   		}});
				        	   		}}.start();

				        	   	}else{
				        	   		DisplayToast("Recovery不存在，你在耍我吗魂淡！要做个诚实的好骚年啊！");
				        	   		}
				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}
				
				// Unlike the first three actions, this one and those after it run their commands
				// directly in the dialog handler, so the toast appears only after every su call
				// has returned.
				if ((position + 1 == 4)){
					new AlertDialog.Builder(this)
				         .setTitle("关闭MIUI触控反馈")
				         .setMessage("执行一次彻底关闭触控反馈哦，亲～")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	String command1="busybox mount -o remount,rw /system";
				        	   	// Deleting the script first means the > and >> writes below always
				        	   	// start from an empty file, so repeating the action does not stack
				        	   	// lines.
				        	   	String command2="busybox rm -f /system/etc/init.d/17vibrate";
				        	   	// Each echo runs in its own su call; the first one creates the
				        	   	// file with >, the next two append with >>, building a three-line
				        	   	// script.
				        	   	String command3="\techo '#!/system/bin/sh' > /system/etc/init.d/17vibrate";
				        	   	// The generated script writes 0 to the vibrate parameter under
				        	   	// /sys/module, so the setting is applied again on each boot that
				        	   	// runs the init.d scripts.
				        	   	String command4="echo 'echo '0' > /sys/module/synaptics_i2c_rmi_1564/parameters/vibrate;' >> /system/etc/init.d/17vibrate";
				        	   	String command5="echo 'exit' >> /system/etc/init.d/17vibrate";
				        	   	// Mode 0755 makes the script executable, which it needs in order
				        	   	// to run from init.d.
				        	   	String command6="chmod 0755 /system/etc/init.d/17vibrate";
				        	   	String command7="reboot";
				        	   			// Reboot comes last, so it runs only if the script was
				        	   			// fully written and made executable.
				        	   			if (runRootCommand(command1) && runRootCommand(command2) &&runRootCommand(command3) && runRootCommand(command4) && runRootCommand(command5) &&runRootCommand(command6) && runRootCommand(command7)){
				        	   				DisplayToast("触控反馈已关闭！");								
				        	   			}else{
				        	   				DisplayToast("触控反馈关闭失败!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}
				
				if ((position + 1 == 5)){
					new AlertDialog.Builder(this)
				         .setTitle("恢复MIUI触控反馈")
				         .setMessage("执行一次彻底恢复触控反馈哦，亲～")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	String command1="busybox mount -o remount,rw /system";
				        	   	// Removing the script is enough to undo the action above, because
				        	   	// the setting is only applied by that script at boot; the reboot
				        	   	// then starts without it.
				        	   	String command2="busybox  rm -f /system/etc/init.d/17vibrate";
				        	   	String command3="reboot";
				        	   			if (runRootCommand(command1) && runRootCommand(command2) &&runRootCommand(command3)){
				        	   				DisplayToast("触控反馈已恢复！");								
				        	   			}else{
				        	   				DisplayToast("触控反馈恢复失败!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}
				if ((position + 1 == 6)){
					new AlertDialog.Builder(this)
				         .setTitle("关闭氧气触控反馈")
				         .setMessage("执行一次临时关闭触控反馈哦，亲～")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	// Writes the parameter directly without any boot script, so the
				        	   	// change lasts only until the next reboot.
				        	   	String command1="echo 0 > /sys/module/synaptics_i2c_rmi_1564/parameters/vibrate";
				        	   			if (runRootCommand(command1)){
				        	   				DisplayToast("触控反馈已关闭！");								
				        	   			}else{
				        	   				DisplayToast("触控反馈关闭失败!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}
				
				if ((position + 1 == 7)){
					new AlertDialog.Builder(this)
				         .setTitle("一键粉红屏")
				         .setMessage("不会真的进入粉红屏幕哦，只会变换为大U盘状态")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	// Points the first USB gadget LUN at the whole mmcblk0 device, so
				        	   	// the full internal storage is presented to the connected computer
				        	   	// as a mass-storage disk.
				        	   	String command1="echo /dev/block/mmcblk0 >/sys/devices/platform/msm_hsusb/gadget/lun0/file";
				        	   			if (runRootCommand(command1)){
				        	   				DisplayToast("进入粉红屏");								
				        	   			}else{
				        	   				DisplayToast("进入粉红屏失败，请检查你的root权限!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}

				
				if ((position + 1 == 8)){
					new AlertDialog.Builder(this)
				         .setTitle("一键Recovery")
				         .setMessage("点击确定进入recovery状态")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	// Passing recovery to reboot makes the device restart into
				        	   	// recovery mode rather than the normal system.
				        	   	String command1="reboot recovery";
				        	   			if (runRootCommand(command1)){
				        	   				DisplayToast("开始进入recovery模式");								
				        	   			}else{
				        	   				DisplayToast("进入recovery模式失败，请检查你的root权限!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}

				if ((position + 1 == 9)){
					new AlertDialog.Builder(this)
				         .setTitle("一键重启")
				         .setMessage("点击确定重启手机")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   	// A plain reboot with no argument restarts into the normal system.
				        	   	String command1="reboot";
				        	   			if (runRootCommand(command1)){
				        	   				DisplayToast("重启手机");								
				        	   			}else{
				        	   				DisplayToast("重启手机失败，请检查你的root权限!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}
				
				if ((position + 1 == 10)){
					new AlertDialog.Builder(this)
				         .setTitle("一键更换字体")
				         .setMessage("一键更换字体，重启后生效。")
				         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				        	   // The current system fonts are copied to the sdcard as .bak files
				        	   // first; reading /system does not need the remount, which comes
				        	   // only before the writes.
				        	   String command1="busybox cp /system/fonts/DroidSansFallback.ttf /sdcard/5irom/fonts/zh.ttf.bak";
							   String command2="busybox cp /system/fonts/DroidSans.ttf /sdcard/5irom/fonts/en.ttf.bak";
							   String command3="busybox mount -o remount,rw /system";
							   // Both zh.ttf and en.ttf must exist in the fonts folder; if the
							   // first copy fails, the second is skipped and the failure toast is
							   // shown.
							   String command4="busybox cp /sdcard/5irom/fonts/zh.ttf /system/fonts/DroidSansFallback.ttf";
							   String command5="busybox cp /sdcard/5irom/fonts/en.ttf /system/fonts/DroidSans.ttf";
				        	   			if (runRootCommand(command1) && runRootCommand(command2) && runRootCommand(command3) && runRootCommand(command4) && runRootCommand(command5)){
				        	   				DisplayToast("更换字体");								
				        	   			}else{
				        	   				DisplayToast("更换字体失败，请检查你的root权限!");
				        	   			}

				        	   	}})
				         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int whichButton) {
				                   dialog.cancel();
				           }})
				         .show();
					}
			}

    /**
     * Uses the long toast duration; callers on worker threads reach it through runOnUiThread,
     * because a toast must be shown from the UI thread.
     */
    public void DisplayToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}
}
