package com.brisaro.platform.responses;
