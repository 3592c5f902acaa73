/*
 * Drives the toolbox activity through Robolectric, taps its list rows with the helpers in Launch,
 * and checks each row's dialog, toast and info text against the lines the commands leave in a log
 * file. Files named by two environment variables carry the state: the log holds one line per
 * command run, and the denied marker's presence makes the backup report failure. The files under
 * /sdcard/5irom that the code checks for are made with place. The commands of rows 1 to 3 run off
 * the main thread, so their toasts are awaited, while rows 4 to 10 toast at once.
 */
package com.cyvitec.toolbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.cyvitec.toolbox.Launch.press;
import static com.cyvitec.toolbox.Launch.tap;
import static com.cyvitec.toolbox.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

	/**
	 * Both environment variables must be set, or new File gets null and class initialisation
	 * throws.
	 */
	static final File LOG = new File(System.getenv("SU_LOG"));
	static final File DENIED = new File(System.getenv("SU_DENIED"));
	static final String[] PLACED = { "imeibackup/5.img", "imeibackup/10.img", "imeibackup/11.img", "recovery/recovery.img" };

	@Before
	@After
	public void clean() {
		LOG.delete();
		DENIED.delete();
		for (String f : PLACED)
			new File("/sdcard/5irom", f).delete();
	}

	/**
	 * Creates the first count entries of PLACED; for example place(3) makes the three IMEI images
	 * but not recovery.img.
	 */
	static void place(int count) throws Exception {
		for (int i = 0; i < count; i++)
			new File("/sdcard/5irom", PLACED[i]).createNewFile();
	}

	static Activity start() {
		return Robolectric.buildActivity(toolbox.class).setup().get();
	}

	/**
	 * An absent log reads as an empty list, so a test that ran no command can compare with
	 * Arrays.asList().
	 */
	static List<String> log() throws Exception {
		return LOG.exists() ? Files.readAllLines(LOG.toPath()) : Arrays.<String>asList();
	}

	static void confirm(Activity activity, int row) {
		press(tap(activity, row), DialogInterface.BUTTON_POSITIVE);
	}

	// presses 确定; the dialog runs its listener as one task of the main looper, and the commands run off
	// the main thread, so no toast shows until the main looper runs what they post
	static String confirmOffMainThread(AlertDialog dialog) throws Exception {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertNull(ShadowToast.getTextOfLatestToast());
		// Returns null if no toast came within the wait, which then fails the caller's
		// assertEquals.
		return Launch.toast();
	}

	@Test
	public void launchMakesFoldersAndShowsElevenRows() throws Exception {
		// Deleting the folders first makes the isDirectory checks show that start created them.
		String[] folders = { "imeibackup", "recovery", "framework", "fonts" };
		for (String f : folders)
			new File("/sdcard/5irom", f).delete();
		Activity activity = start();
		for (String f : folders)
			assertTrue(new File("/sdcard/5irom", f).isDirectory());
		// The first launch, which had to make the folders, shows no toast, while the relaunch
		// below, with the folders already there, shows one.
		assertNull(ShadowToast.getTextOfLatestToast());
		String[] titles = { "IMEI备份", "IMEI恢复", "刷新recovery", "MIUI关闭触控反馈", "恢复MIUI触控反馈", "临时关闭氧气下的触控反馈",
				"一键粉红屏", "重启进入recovery模式", "手机重启", "一键修改字体", "关于5irom工具箱" };
		assertEquals(11, Launch.list(activity).getCount());
		for (int i = 0; i < 11; i++)
			assertEquals(titles[i], text(activity, i, R.id.title));
		assertEquals("IMEI未备份", text(activity, 0, R.id.info));

		place(3);
		activity = start();
		assertEquals("IMEI已备份", text(activity, 0, R.id.info));
		assertEquals("固定文件夹已生成！！！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void row1BacksUpImeiOnConfirmOnly() throws Exception {
		Activity activity = start();
		// The negative button must run nothing, so the log stays empty.
		press(tap(activity, 1), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList(), log());

		// With the marker present the backup reports failure and the row still reads 未备份.
		DENIED.createNewFile();
		assertEquals("备份失败，请检查你的root权限!", confirmOffMainThread(tap(activity, 1)));
		assertEquals("IMEI未备份", text(activity, 0, R.id.info));
		DENIED.delete();

		assertEquals("imei备份完毕，备份文件位置是TF卡里5irom目录。", confirmOffMainThread(tap(activity, 1)));
		assertEquals(Arrays.asList(" dd if=/dev/block/mmcblk0p5 of=/sdcard/5irom/imeibackup/5.img",
				"dd if=/dev/block/mmcblk0p10 of=/sdcard/5irom/imeibackup/10.img",
				"dd if=/dev/block/mmcblk0p11 of=/sdcard/5irom/imeibackup/11.img"), log());
		assertEquals("IMEI已备份", text(activity, 0, R.id.info));

		// Once the three images exist, tapping row 1 asks whether to overwrite the backup instead.
		place(3);
		AlertDialog overwrite = tap(activity, 1);
		assertTrue(shadowOf(overwrite).getMessage().toString().startsWith("imei已经备份了，是否覆盖原备份？"));
		assertEquals("imei备份完毕，备份文件位置是TF卡里5irom目录。", confirmOffMainThread(overwrite));
	}

	@Test
	public void row2RestoresImeiOnlyFromBackup() throws Exception {
		Activity activity = start();
		// Without a backup no dialog opens and the toast shows at once, without waiting for
		// another thread.
		assertNull(tap(activity, 2));
		assertEquals("备份文件不存在，无法还原imei", ShadowToast.getTextOfLatestToast());

		place(3);
		assertEquals("imei已经还原完成，请重启手机后用*#06#验证", confirmOffMainThread(tap(activity, 2)));
		assertEquals(Arrays.asList("dd if=/sdcard/5irom/imeibackup/5.img of=/dev/block/mmcblk0p5 ",
				"dd if=/sdcard/5irom/imeibackup/10.img of=/dev/block/mmcblk0p10",
				"dd if=/sdcard/5irom/imeibackup/11.img of=/dev/block/mmcblk0p11"), log());
	}

	@Test
	public void row3FlashesRecoveryOnlyWhenItIsThere() throws Exception {
		Activity activity = start();
		// Without recovery.img the toast is read straight after confirming and nothing reaches the
		// log.
		confirm(activity, 3);
		assertEquals("Recovery不存在，你在耍我吗魂淡！要做个诚实的好骚年啊！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), log());

		// PLACED[3] is recovery.img alone, so the IMEI images stay absent.
		new File("/sdcard/5irom", PLACED[3]).createNewFile();
		assertEquals("Recovery刷新完毕！", confirmOffMainThread(tap(activity, 3)));
		assertEquals(Arrays.asList("busybox mount -o remount,rw /cust_backup",
				"busybox mv /cust_backup/image/recovery.img /sdcard/5irom/recovery/recovery.img.bak",
				"busybox cp /sdcard/5irom/recovery/recovery.img /cust_backup/image/"), log());
	}

	@Test
	public void rows4To10RunTheirCommands() throws Exception {
		// row, toast, commands
		String[][] rows = {
				{ "4", "触控反馈已关闭！", "busybox mount -o remount,rw /system", "busybox rm -f /system/etc/init.d/17vibrate",
						"\techo '#!/system/bin/sh' > /system/etc/init.d/17vibrate",
						"echo 'echo '0' > /sys/module/synaptics_i2c_rmi_1564/parameters/vibrate;' >> /system/etc/init.d/17vibrate",
						"echo 'exit' >> /system/etc/init.d/17vibrate", "chmod 0755 /system/etc/init.d/17vibrate", "reboot" },
				{ "5", "触控反馈已恢复！", "busybox mount -o remount,rw /system", "busybox  rm -f /system/etc/init.d/17vibrate", "reboot" },
				{ "6", "触控反馈已关闭！", "echo 0 > /sys/module/synaptics_i2c_rmi_1564/parameters/vibrate" },
				{ "7", "进入粉红屏", "echo /dev/block/mmcblk0 >/sys/devices/platform/msm_hsusb/gadget/lun0/file" },
				{ "8", "开始进入recovery模式", "reboot recovery" },
				{ "9", "重启手机", "reboot" },
				{ "10", "更换字体", "busybox cp /system/fonts/DroidSansFallback.ttf /sdcard/5irom/fonts/zh.ttf.bak",
						"busybox cp /system/fonts/DroidSans.ttf /sdcard/5irom/fonts/en.ttf.bak", "busybox mount -o remount,rw /system",
						"busybox cp /sdcard/5irom/fonts/zh.ttf /system/fonts/DroidSansFallback.ttf",
						"busybox cp /sdcard/5irom/fonts/en.ttf /system/fonts/DroidSans.ttf" } };
		Activity activity = start();
		for (String[] row : rows) {
			// Clearing the log for each row keeps the comparison to that row's own commands; the
			// row number is the assertion message, so a failure names its row.
			LOG.delete();
			confirm(activity, Integer.parseInt(row[0]));
			assertEquals(row[0], Arrays.asList(row).subList(2, row.length), log());
			// The toast is read right after confirm with no waiting, so these rows show it on the
			// main thread.
			assertEquals(row[0], row[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void row11OpensNoDialog() {
		// Row 11 opens no dialog.
		assertNull(tap(start(), 11));
	}
}
