/*
 * Exposes POST auth/permissions/validate, which takes a JSON list of permission names and always
 * answers with an empty JSON map, whatever the list contains.
 */
package com.veldetia.ccp.ria.auth.services;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("auth")
@Consumes({ MediaType.APPLICATION_JSON })
@Produces({ MediaType.APPLICATION_JSON })
public class ValidatePermissionsService {

    /**
     * Always returns an empty result; no permissions are validated here.
     */
    @POST
    @Path("/permissions/validate")
    public HashMap<String, Boolean> getUserPermissions(List<String> checkedPermissions) {
        return new HashMap<String, Boolean>();
    }
}
