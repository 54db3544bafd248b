package com.brisaro.platform;
