/*
 * Converts run records between the in-memory RunRecordData and the server's format, and tidies
 * their values. tranJsonFromRunRecordData fills RunningEntity, RunningRouteEntity and
 * BestRecordEntity, wraps them in UploadRunData and serializes that to JSON.
 * tranJsonToRunRecordData goes the other way for a downloaded RunRecordItemBean, reading the same
 * colon- and comma-delimited route strings. It uses parseHaibaList to turn parsed points into
 * per-minute altitude averages. outMax flattens peaks in a step list, and doRunData corrects
 * step-based distance and endpoints; every method is static and keeps no state of its own.
 */
package com.cyveren.running.run;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.BestRecordEntity;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.entities.RunningEntity;
import com.cyveren.running.entities.RunningRouteEntity;
import com.cyveren.running.entities.UploadRunData;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunDataParse {

	/**
	 * 将RunRecordData转为要上传的json
	 */
	public static String tranJsonFromRunRecordData(RunRecordData runData) {

		// Reads runData but also changes it: for an outdoor run with more than two points, its
		// point list is replaced by a view without the first three points, so the caller's object
		// keeps the trimmed list after this returns. A run environment other than the two known
		// strings only copies runType and leaves both addresses unset.
		RunningEntity runningEntity = new RunningEntity();

		// 室内跑保存起始结束地址是0,0
		if (runData.getRunInfo().getRunEnvironment().equals("run_outdoor")) {
			runningEntity.setRunType(runData.getRunInfo().getRunType());
			// Addresses are stored as "latitude,longitude" strings; these defaults are overwritten
			// below when there are more than two points.
			runningEntity.setBeginaddress(runData.getLatitude_start() + "," + runData.getLongitude_start());
			runningEntity.setEndaddress(runData.getLatitude_end() + "," + runData.getLongitude_end());
			if (runData.getPoints().size() > 2) {

				//重新确定结束坐标点，倒序找第一个不是暂停的点
				for (int i = runData.getPoints().size() - 1; i >= 0; i--) {

					if (runData.getPoints().get(i).isPause())
						continue;

					// The end address is the point just after the last non-paused point; if that
					// point is already the final one, the default from
					// getLatitude_end/getLongitude_end stays. Example: pause flags [F,F,T,T] give
					// last non-paused index 1, so point 2 becomes the end.
					if (i + 1 <= runData.getPoints().size() - 1) {
						runningEntity.setEndaddress(
								runData.getPoints().get(i + 1).getLatitude() + "," + runData.getPoints().get(i + 1).getLongitude());
					}

					break;
				}

				//重新确定起始点，确定第一个不暂停的点
				for (int i = 0; i < runData.getPoints().size() - 1; i++) {

					// The loop bound stops one short of the last index, so the final point is
					// never taken as the start; if every earlier point is paused the default start
					// stays.
					if (runData.getPoints().get(i).isPause())
						continue;

					runningEntity.setBeginaddress(
							runData.getPoints().get(i).getLatitude() + "," + runData.getPoints().get(i).getLongitude());

					break;
				}

				// 去掉前三个点
				runData.setPoints(runData.getPoints().subList(3, runData.getPoints().size()));
			} else {
				runningEntity.setBeginaddress(runData.getLatitude_start() + "," + runData.getLongitude_start());
			}
		} else if (runData.getRunInfo().getRunEnvironment().equals("run_indoor")) {
			// Indoor modes 0 and 1 are sent as run types 3 and 4, which tranJsonToRunRecordData
			// maps back; any other indoor mode leaves runType at its default.
			if (runData.getRunInfo().getRunType() == 0) {
				runningEntity.setRunType(3);
			} else if (runData.getRunInfo().getRunType() == 1) {
				runningEntity.setRunType(4);
			}

			runningEntity.setBeginaddress("0,0");
			runningEntity.setEndaddress("0,0");
		} else {
			runningEntity.setRunType(runData.getRunInfo().getRunType());
		}

		runningEntity.setAltitude(runData.getAltitude_avg());
		runningEntity.setAvgpace(runData.getPace_avg());
		runningEntity.setAvgspeed(runData.getSpeed_avg());
		// City, weather and temperature come from the cached weather info, not from runData, and
		// stay unset when nothing is cached.
		if (SharedPreferenceUtils.getWeatherInfo() != null) {
			runningEntity.setCity(SharedPreferenceUtils.getWeatherInfo().getCity());
			runningEntity.setWeather(SharedPreferenceUtils.getWeatherInfo().getWeather());
			runningEntity.setTemperature(SharedPreferenceUtils.getWeatherInfo().getTemperature());
		}
		runningEntity.setClimb(runData.getClimb());
		runningEntity.setDateTime(runData.getStartTime());
		runningEntity.setDistance(runData.getDistance());
		runningEntity.setDuration(runData.getDuration());
		runningEntity.setKcal(runData.getKcal());
		runningEntity.setPace(runData.getPace_avg());
		// Version string has the form "brand model|system version|app version".
		runningEntity.setVersion(
				Utils.getPhoneBand() + " " + Utils.getPhoneModel() + "|" + Utils.getSystemVersion() + "|"
						+ Utils.getAppVersionName(RunningApplication.getInstance()));

		RunningRouteEntity runningRouteEntity = new RunningRouteEntity();
		// A positive total step count wins; only when it is exactly zero is the total rebuilt by
		// summing the per-minute list, e.g. [150,160,155] gives 465. A negative count, or zero
		// with no per-minute data, leaves step unset.
		if (runData.getStep() > 0) {
			runningEntity.setStep(runData.getStep());
		} else {
			if (runData.getStep() == 0 && runData.getStepMinList() != null && runData.getStepMinList().size() > 0) {
				int sumStep = 0;
				for (int i = 0; i < runData.getStepMinList().size(); i++) {
					sumStep += runData.getStepMinList().get(i);
				}
				runningEntity.setStep(sumStep);
			}
		}

		// 每分钟数据
		if (runData.getStepMinList() != null && runData.getStepMinList().size() > 0) {
			// Per-minute steps are joined by bare commas, e.g. [150,160] becomes "150,160"; the
			// parse side splits on the same comma.
			String steps = "";
			for (int i = 0; i < runData.getStepMinList().size(); i++) {
				if (i == 0) {
					steps = String.valueOf(runData.getStepMinList().get(i));
				} else {
					steps = steps + "," + String.valueOf(runData.getStepMinList().get(i));
				}
			}
			runningRouteEntity.setStepsPoint(steps);
		}
		if (runData.getRunInfo().getRunEnvironment().equals("run_outdoor")) {
			runningEntity.setMapPicture(runData.getMapPicture());

			// Each kept point becomes "lat:lon:alt:pace:duration:distance:pause" with pause as 1
			// or 0, entries joined by commas; points whose latitude or longitude is not positive
			// are skipped.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < runData.getPoints().size(); i++) {
				PointData pointData = runData.getPoints().get(i);
				double latitude = pointData.getLatitude();
				double longitude = pointData.getLongitude();
				double altitude = pointData.getAltitude();
				int duration = pointData.getDuration();
				int pace = pointData.getPace();
				double distance = pointData.getDistance();
				int pause = pointData.isPause() ? 1 : 0;

				if (!(latitude > 0 && longitude > 0)) {
					continue;
				} else {
					String p = latitude + ":" + longitude + ":" + altitude + ":" + pace + ":" + duration + ":" + distance
							+ ":" + pause;

					// The comma is chosen by list index rather than by whether anything was
					// written yet, so a skipped point 0 leaves a leading comma that the startsWith
					// check below strips. Example: skipping point 0 gives ",p1,p2", stored as
					// "p1,p2".
					if (i == 0) {
						sb.append(p);
					} else {
						sb.append(",");
						sb.append(p);
					}
				}
			}

			runningRouteEntity.setGeoPoint(
					sb.toString().startsWith(",") ? sb.toString().substring(1, sb.toString().length()) : sb.toString());

			String kmPoints = "";
			for (int i = 0; i < runData.getPerKmList().size(); i++) {
				RunDataPerKm perKmData = runData.getPerKmList().get(i);

				// Per-km entries are "pace:kmNum:lat:lon:distance:duration:step", the field order
				// tranJsonToRunRecordData reads back.
				String p = perKmData.getPace() + ":" + perKmData.getKmNum() + ":" + perKmData.getLatitude() + ":"
						+ perKmData.getLongitude() + ":" + perKmData.getDistance() + ":" + perKmData.getDuration() + ":"
						+ perKmData.getStep();
				if (i == 0) {
					kmPoints = p;
				} else {
					kmPoints = kmPoints + "," + p;
				}
			}
			runningRouteEntity.setKmPoint(kmPoints);
		} else {
			// Runs not marked outdoor send empty route strings; stepsPoint may still have been
			// filled above.
			runningRouteEntity.setGeoPoint("");
			runningRouteEntity.setBreakPoint("");
			runningRouteEntity.setKmPoint("");
		}

		BestRecordEntity bestRecordEntity = new BestRecordEntity();
		bestRecordEntity.setKm3(runData.getKm3());
		bestRecordEntity.setKm5(runData.getKm5());
		bestRecordEntity.setKm10(runData.getKm10());
		bestRecordEntity.setHalf(runData.getHalf());
		bestRecordEntity.setFull(runData.getFull());
		UploadRunData uploadRunData = new UploadRunData(bestRecordEntity, runningEntity, runningRouteEntity);

		// Qualifying and team ids are set only when present (a positive id, a non-null team room);
		// otherwise UploadRunData keeps its own defaults.
		if (runData.getRunInfo().getQualifyingId() > 0) {
			uploadRunData.setQualifyingId(runData.getRunInfo().getQualifyingId());
		}
		// 一起跑的队伍ID
		if (runData.getRunInfo().getTeamRoomInfo() != null) {
			uploadRunData.setTeamId(runData.getRunInfo().getTeamRoomInfo().getId());
		}

		return FastJsonUtil.bean2Json(uploadRunData);
	}

	/**
	 * 将RunRecordItemBean转成RunRecordData
	 */
	public static RunRecordData tranJsonToRunRecordData(RunRecordItemBean runItemBean) {

		// Expects getRunning() to be non-null and both address strings in "lat,lon" form; a
		// missing part or non-numeric value throws from the array index or Double.valueOf. The
		// route entity may be null, in which case no point, per-km, step or heart-rate list is set
		// on the new record.
		RunningEntity entity = runItemBean.getRunning();
		RunningRouteEntity routeEntity = runItemBean.getRunningroute();

		RunRecordData result = new RunRecordData();
		result.setRun_id(entity.getId());
		result.setStatus(entity.getStatus());
		result.setAltitude_avg(entity.getAltitude());
		result.setPace_avg(entity.getPace());
		result.setPace(entity.getPace());
		result.setSpeed_avg(entity.getAvgspeed());
		result.setClimb(entity.getClimb());
		result.setDistance(entity.getDistance());
		result.setDuration(entity.getDuration());
		result.setKcal(entity.getKcal());
		result.setEndTime(entity.getDateTime());
		result.setDataFrom(entity.getDataFrom());
		result.setThirdId(entity.getThirdId());
		String[] start = entity.getBeginaddress().split(",");
		double latitude_start = Double.valueOf(start[0]);
		double longitude_start = Double.valueOf(start[1]);
		result.setLatitude_start(latitude_start);
		result.setLongitude_start(longitude_start);

		String[] end = entity.getEndaddress().split(",");
		double latitude_end = Double.valueOf(end[0]);
		double longitude_end = Double.valueOf(end[1]);
		result.setLatitude_end(latitude_end);
		result.setLongitude_end(longitude_end);

		RunInfo info = new RunInfo();
		// Codes 0, 1, 2 and 5 are outdoor and kept as they are; 3 and 4 are indoor modes 0 and 1,
		// the inverse of the upload mapping; anything else falls back to outdoor mode 0. Only code
		// 5 copies the team id.
		switch (entity.getRunType()) {
		case 0:
			info.setRunEnvironment("run_outdoor");
			info.setRunType(0);
			break;
		case 1:
			info.setRunEnvironment("run_outdoor");
			info.setRunType(1);
			break;
		case 2:
			info.setRunEnvironment("run_outdoor");
			info.setRunType(2);
			break;
		case 5:
			info.setRunEnvironment("run_outdoor");
			info.setRunType(5);
			result.setTeamId(runItemBean.getTeamId());
			break;
		case 3:
			info.setRunEnvironment("run_indoor");
			info.setRunType(0);
			break;
		case 4:
			info.setRunEnvironment("run_indoor");
			info.setRunType(1);
			break;
		default:
			info.setRunEnvironment("run_outdoor");
			info.setRunType(0);
		}
		result.setRunInfo(info);
		result.setWeather(entity.getWeather());
		result.setStep(entity.getStep());
		result.setTemperature(entity.getTemperature());
		// Cadence in steps per minute: e.g. 3000 steps over 1200 s is 3000 / 20.0 = 150.
		result.setStep_min((int) (result.getStep() / (result.getDuration() / 60.0)));

		if (info.getRunEnvironment().equals("run_outdoor")) {
			result.setMapPicture(entity.getMapPicture());
		}

		if (routeEntity != null) {

			List<PointData> points = new ArrayList<>();
			List<RunDataPerKm> perKmList = new ArrayList<>();
			List<Integer> stepList = new ArrayList<>();
			List<Integer> heartRate = new ArrayList<>();

			if (info.getRunEnvironment().equals("run_outdoor")) {
				// A leading comma is stripped before splitting, and the stripped string is written
				// back into routeEntity.
				if (!StringUtils.isBlank(routeEntity.getGeoPoint())) {
					if (routeEntity.getGeoPoint().startsWith(",")) {
						routeEntity.setGeoPoint(
								routeEntity.getGeoPoint().substring(1, routeEntity.getGeoPoint().length()));
					}
					String[] xy = routeEntity.getGeoPoint().split(",");
					for (int i = 0; i < xy.length; i++) {
						String data = xy[i];
						PointData pointData = new PointData();
						// Each entry needs at least six colon fields or the indexing throws; the
						// seventh, the pause flag, is optional and any non-zero value means
						// paused.
						pointData.setLatitude(Double.parseDouble(data.split(":")[0]));
						pointData.setLongitude(Double.parseDouble(data.split(":")[1]));
						pointData.setAltitude(Double.parseDouble(data.split(":")[2]));
						pointData.setPace(Integer.valueOf(data.split(":")[3]));
						pointData.setDuration(Integer.parseInt(data.split(":")[4]));
						pointData.setDistance(Double.parseDouble(data.split(":")[5]));

						if (data.split(":").length > 6) {
							if (Integer.parseInt(data.split(":")[6]) == 0) {
								pointData.setPause(false);
							} else {
								pointData.setPause(true);
							}
						}

						// Points with a zero latitude or longitude are dropped after parsing, so
						// positions in points need not match entries in the string.
						if (pointData.getLatitude() == 0 || pointData.getLongitude() == 0)
							continue;

						points.add(pointData);
					}

					result.setPoints(points);

					// parseHaibaList reads the first point unconditionally, so it is called only
					// for a non-empty list.
					if (points.size() > 0)
						result.setHaibaMinList(parseHaibaList(points));
				}

				if (!StringUtils.isBlank(routeEntity.getKmPoint())) {
					String[] xy = routeEntity.getKmPoint().split(",");
					for (int i = 0; i < xy.length; i++) {
						String data = xy[i];
						RunDataPerKm perKmData = new RunDataPerKm();
						perKmData.setPace(Integer.parseInt(data.split(":")[0]));
						perKmData.setKmNum(Integer.parseInt(data.split(":")[1]));
						perKmData.setLatitude(Double.parseDouble(data.split(":")[2]));
						perKmData.setLongitude(Double.parseDouble(data.split(":")[3]));
						perKmData.setDistance(Double.parseDouble(data.split(":")[4]));
						perKmData.setDuration(Integer.parseInt(data.split(":")[5]));
						perKmData.setStep(Integer.parseInt(data.split(":")[6]));
						// pace_avg mirrors pace so that compareTo, which orders by pace_avg, works
						// on parsed entries.
						perKmData.setPace_avg(perKmData.getPace());

						// 只保留公里数不为负且公里数*1000不超过记录距离的数据
						if (!(perKmData.getKmNum() >= 0 && perKmData.getKmNum() * 1000 <= perKmData.getDistance()))
							continue;

						// Reached only when kmNum >= 0 and kmNum * 1000 <= distance; e.g. kmNum 2
						// with distance 2150 is kept, kmNum 3 with 2150 is dropped.
						perKmList.add(perKmData);
					}
					result.setPerKmList(perKmList);
				}
			}

			// Step and heart-rate lists are parsed for every environment, so indoor runs keep
			// their per-minute data; any non-integer item throws NumberFormatException.
			if (!StringUtils.isBlank(routeEntity.getStepsPoint())) {
				String[] xy = routeEntity.getStepsPoint().split(",");
				for (int i = 0; i < xy.length; i++) {
					stepList.add(Integer.valueOf(xy[i]));
				}
				result.setStepMinList(stepList);
			}

			if (!StringUtils.isBlank(routeEntity.getHeartRate())) {
				String[] xy = routeEntity.getHeartRate().split(",");
				for (int i = 0; i < xy.length; i++) {
					heartRate.add(Integer.valueOf(xy[i]));
				}
				result.setHeartRateList(heartRate);
			}
		}

		return result;
	}


	/**
	 * 计算每分钟平均海拔
	 */
	public static List<Double> parseHaibaList(List<PointData> alts) {

		// Groups consecutive points by their duration in seconds into per-minute altitude
		// averages; the list must be non-empty because the first point is read before the loop.
		List<Double> result = new ArrayList<>();
		double altitude = 0;
		double num = 0;

		// If the first point is past the first minute, leading 0.0 entries pad the list and
		// duration becomes the first unfinished minute; e.g. a first duration of 150 s gives
		// 150/60 = 2 zeros and starts at minute 2, while 90 s gives one zero and starts at minute
		// 1.
		int duration = 1;
		if (alts.get(0).getDuration() > 60) {
			duration = 1;
			if (alts.get(0).getDuration() / 60 > 1) {
				duration = alts.get(0).getDuration() / 60;
			}
			for (int i = 0; i < duration; i++) {
				result.add(0.0);
			}
		}

		for (int i = 0; i < alts.size(); i++) {

			PointData data = alts.get(i);
			altitude = altitude + data.getAltitude();
			num++;

			// A bucket closes on the first point whose time passes the current minute mark, and
			// that point is part of the average; at most one bucket closes per point and points
			// after the last close are not emitted. Example at minute 1: points at 30 s and 70 s
			// average into one entry because 70/60.0 > 1.
			if (data.getDuration() / 60.0 > duration) {
				result.add(altitude / num);
				duration++;
				altitude = 0;
				num = 0;
			}
		}

		return result;
	}

	/**
	 * 将最大值替换为其余数值的平均值
	 */
	public static List<Integer> outMax(List<Integer> step) {
		// Returns a new list where every occurrence of the maximum is replaced by the integer
		// average of the other values; the input list is not changed because removal works on a
		// copy. Example: [10,20,50,50] leaves sum 30 over 2, giving [10,20,15,15]. If all values
		// are equal the copy comes back unchanged; an empty list throws from Collections.max.
		List<Integer> s = new ArrayList<Integer>();
		s.addAll(step);
		int MAX = Collections.max(step);
		if (MAX != Collections.min(step)) {
			step = new ArrayList<Integer>(step);
			for (int i = 0; i < step.size(); i++) {
				if (MAX == step.get(i)) {
					step.remove(i);
					// Stepping i back after a removal rechecks the element that shifted into index
					// i, so adjacent maxima are all removed.
					i--;
				}
			}
			int sumStep = 0;
			for (int i = 0; i < step.size(); i++) {
				sumStep += step.get(i);
			}
			int aVer = sumStep / (step.size());
			for (int i = 0; i < s.size(); i++) {
				if (MAX == s.get(i)) {
					s.set(i, aVer);
				}
			}
		}
		return s;
	}


	/**
	 * 处理跑步数据
	 */
	public static RunRecordData doRunData(RunRecordData data) {

		// Changes data in place and returns the same object. When steps are fewer than four per
		// second of duration, a distance is estimated from the steps; if it exceeds 2.5 times the
		// recorded distance it replaces the distance, and speed, pace and kcal are recomputed from
		// it.
		int duration = data.getDuration();

		int step = data.getStep();
		// 平均每秒步数小于4
		if (step < duration * 4) {
			double s = data.getDistance();
			double dd = StringUtils.getDistanceIntByStepM(step) * 1.0;

			if (s * 2.5 < dd) {
				data.setDistance(dd);
				// Speed is distance per second and pace seconds per kilometer, e.g. 5000 m in 1500
				// s gives about 3.33 and 1500 / 5.0 = 300.
				double speed = (dd / (data.getDuration()));
				data.setSpeed_avg(speed);
				data.setSpeed(speed);
				int pace_avg = (int) ((data.getDuration()) / (dd / 1000.0));
				data.setPace(pace_avg);
				data.setPace_avg(pace_avg);
				// Weight falls back to 60 when the user's weight is not positive; e.g. 60 kg over
				// 5000 m gives 60 * 5 * 1.036 = 310.8 kcal.
				double weight = AppData.getInstance().getUserData().getWeight() > 0
						? AppData.getInstance().getUserData().getWeight() : 60;
				double kcal = weight * (dd / 1000.0) * 1.036;
				data.setKcal(kcal);
			}
		}

		// Endpoints are re-picked by the same rules as in tranJsonFromRunRecordData, but written
		// to the coordinate fields and without trimming points; the point list must be non-null.
		List<PointData> points = data.getPoints();
		if (points.size() > 2) {

			// 重新确定结束坐标点，倒序找第一个不是暂停的点
			for (int i = points.size() - 1; i >= 0; i--) {

				if (points.get(i).isPause())
					continue;

				if (i + 1 <= points.size() - 1) {
					data.setLatitude_end(points.get(i + 1).getLatitude());
					data.setLongitude_end(points.get(i + 1).getLongitude());
				}

				break;
			}

			// 重新确定起始点，确定第一个不暂停的点
			for (int i = 0; i < points.size() - 1; i++) {

				if (points.get(i).isPause())
					continue;

				data.setLatitude_start(points.get(i).getLatitude());
				data.setLongitude_start(points.get(i).getLongitude());
				break;
			}
		}

		return data;
	}
}
