package com.dortanor.libnetwork;

import java.io.Serializable;

/**
 * Response envelope that BaseCallback reads: success flag, status, message and typed payload.
 */
public interface BaseModel<DATA> extends Serializable {
    DATA getData();

    String getMessage();

    int getStatus();

    boolean isSuccessful();
}
