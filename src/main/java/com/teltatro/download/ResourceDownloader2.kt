package com.teltatro.download

/** The same media downloader under the name the char-lesson screens use. */
typealias ResourceDownloader2 = ResourceDownloader
