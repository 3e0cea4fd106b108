package com.braravel.wayk.entity

// Class (班级) types named by the class-detail callbacks; no caller reads a member.
class ClassDetail

class ClassCodeTime

class ClassCourseTime

class ClassUserExam
