/*
 * Stores the resource packages returned for a scenic spot in ResPackageHome. Each package is
 * tagged with the scenic id from the request and replaces any stored package with the same id. Any
 * failure is logged with the action and the exception message.
 */
package com.welbevia.dontworry.net.home;

import com.welbevia.app.lib.bean.LocResPackage;
import com.welbevia.app.lib.bean.LocResPackageResponse;
import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.db.ResPackageHome;
import com.welbevia.dontworry.net.remote.IRemoteEntity;
import com.welbevia.dontworry.net.remote.RemoteEntity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.ResPackageRequest;

import java.util.List;

/**
 * 
 * @Description: 获取兴趣点多媒体信息远程数据持久化
 */
public class ResPackageRemoteHome implements IRemoteEntity {
    ResPackageHome resPackageHome;

    public ResPackageRemoteHome(){
        resPackageHome = EntityHomeFactory.getResPackageHome();
    }
    @Override
    public void onRequestPerformed(Request<?> request, Response<?> response,
                                   RemoteEntity remote) {
        try{
            ResPackageRequest resPackageRequest = (ResPackageRequest)
                    request.getData();
            // The request data must be a ResPackageRequest with a non-null Scenic. Otherwise the
            // exception is caught below and nothing is saved.
            int scenicId = resPackageRequest.getScenic().getId();
            LocResPackageResponse locResPackageResponse = (LocResPackageResponse)
                    response.getData();
            List<LocResPackage> resPackageList = locResPackageResponse.
                    getLocResPackageList();
            // A null package list throws NullPointerException here, and the catch logs it. A
            // failure partway through leaves the earlier packages saved.
            for(LocResPackage locResPackage : resPackageList){
                locResPackage.setScenicId(scenicId);
                // Delete then add by id makes repeated downloads replace rows, not duplicate them.
                resPackageHome.deleteResPackage(locResPackage.getId());
                resPackageHome.add(locResPackage);
            }
        }catch (Exception e){
            e.printStackTrace();
            MessageUtils.logError("ResPackageRemoteHome",
                    "景点资源信息保存失败    " + request.getAction() + "  " + e.getMessage());
        }

    }
}
