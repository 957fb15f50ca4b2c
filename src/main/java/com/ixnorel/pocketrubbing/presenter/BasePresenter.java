/*
 * Callback by which presenters hand views a result object with its numeric tag.
 */
package com.ixnorel.pocketrubbing.presenter;

/**
 * @description :三层架构之Presenter基(控制器)既负责逻辑控制调用,对应V(activity/fragment)视图中的命令,
 *                 且又钓用M(model)层进行执行并更新M业务数据,以及返回业务数据给V层进行双向交替
 */
public interface BasePresenter {

    void updateUI(Object bean,int tag);

}
