/*
 * Serves the CommonService MAC lookup by delegating to MacBean's cached, persisted MAC choice.
 */
package org.dalsatra.artgle.encode;

import org.edyansty.artgle.service.CommonService;

public class CommonServiceImpl implements CommonService {

    @Override
    public String getMac() {
        return MacBean.getMac();
    }
   
}
