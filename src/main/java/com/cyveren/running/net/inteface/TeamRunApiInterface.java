package com.cyveren.running.net.inteface;

import com.cyveren.running.net.ApiCallBack;

/**
 * 团队赛接口
 */
public interface TeamRunApiInterface {

    /**
     * 获取团队赛列表
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    void teamList(int page, int pageSize, ApiCallBack callBack);


    /**
     * 团队赛详情
     *
     * @param teamId
     * @param callBack
     */
    void teamRunDetail(int teamId, ApiCallBack callBack);


    /**
     * 邀请列表接口  [用户筛选  ]
     *
     * @param latitude
     * @param longitude
     * @param page
     * @param pageSize
     * @param type
     * @param callBack
     */
    void teamInviteList(double latitude, double longitude, int page, int pageSize, int type, ApiCallBack callBack);


    /**
     * 创建团队战
     *
     * @param city
     * @param distance
     * @param joinway
     * @param latitude
     * @param longitude
     * @param callBack
     */
    void createTeam(String city, int distance, boolean joinway,
                    double latitude, double longitude, ApiCallBack callBack);


    /**
     * 团队赛成绩列表
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    void teamScoreList(int page, int pageSize, ApiCallBack callBack);


    /**
     * 团队赛成绩列表-获取文本成绩
     *
     * @param teamId
     * @param callBack
     */
    void getScoreTxt(int teamId, ApiCallBack callBack);

    /**
     * 团队赛准备
     *
     * @param raceTeamId 团队赛Id
     * @param isReady
     * @param callBack
     */
    void readyTeam(int raceTeamId, boolean isReady, ApiCallBack callBack);


    /**
     * 团队赛发车
     *
     * @param raceTeamId
     * @param callBack
     */
    void teamGo(int raceTeamId, ApiCallBack callBack);


    /**
     * 邀请加入团队赛
     *
     * @param city
     * @param teamId
     * @param callBack
     */
    void joinTeam(String city, int teamId, ApiCallBack callBack);


    /**
     * 移除成员
     *
     * @param accountId
     * @param teamId
     * @param callBack
     */
    void outTeam(String accountId, int teamId, ApiCallBack callBack);


    /**
     * 退出或者删除团队战
     *
     * @param teamId
     * @param del
     * @param callBack
     */
    void quitTeam(int teamId, boolean del, ApiCallBack callBack);

    /**
     * 删除团队赛
     *
     * @param teamId
     * @param callBack
     */
    void deleteTeam(int teamId, ApiCallBack callBack);

}
