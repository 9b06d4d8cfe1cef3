/*
 * Wraps each live-class model as one response value; every wrapped model is nullable, so an answer
 * may carry none.
 */
package `in`.quaralix.prep.data.dto.edge

class LiveClassDataModelResponse(val liveClassDataModelResponse: LiveClassDataModel?)

class LiveClassTodayModelResponse(val liveClassTodayModelResponse: LiveClassDataModel?)

class LiveCourseDescriptionModelResponse(val liveCourseDescriptionModelResponse: LiveCourseDescriptionModel?)

class MockSingleDataModelResponse(val mockSingleDataModelResponse: MockSingleDataModel?)

class VideoLessonModelResponse(val videoLessonModelResponse: VideoLessonModel?)
