/*
 * Exposes User entities through the inherited AbstractGenericService operations backed by UserDAO,
 * with no queries of its own.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.UserDAO;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.UserService;

public class UserServiceImpl extends AbstractGenericService<User, UserDAO>
        implements UserService {

    public UserServiceImpl(UserDAO dao) {
        super(dao);
    }
}
