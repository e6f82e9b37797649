/*
 * Captures UploadImageModel as a type token so Gson can deserialize the upload response.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import com.google.gson.reflect.TypeToken
import com.solrario.yunguo.modular_message.Model.UploadImageModel

class GoodsAddNewActivityUpImageResponseType:TypeToken<UploadImageModel>(){
}
