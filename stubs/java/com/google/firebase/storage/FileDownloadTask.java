package com.google.firebase.storage;

/** Stand-in for Firebase Storage's FileDownloadTask (the same task the shortened name d_2 stands for). */
public class FileDownloadTask extends d_2 {
}
