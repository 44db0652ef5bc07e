/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.solrino.cpass.module.urban.bean;

public class UploadDeviceInfoResult {
}
