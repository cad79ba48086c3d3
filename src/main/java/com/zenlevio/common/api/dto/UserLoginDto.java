/*
 * Login reply that carries one User from the entities package, not the rong package's User.
 */
package com.zenlevio.common.api.dto;

import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;

public class UserLoginDto extends Entity {
    public User user;
}
